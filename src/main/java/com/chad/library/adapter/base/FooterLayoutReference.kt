/*
 * Exposes one adapter's mFooterLayout as a bound mutable property reference, so code expecting a
 * property object can read and write that field on this specific adapter.
 */
package com.chad.library.adapter.base

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FooterLayoutReference(adapter: BaseQuickAdapter<*, *>) :
    MutablePropertyReference0(
        adapter
    ) {
    public override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mFooterLayout
    }

    /**
     * The cast throws on null or on any value that is not a LinearLayout, so only a LinearLayout
     * can be stored.
     */
    public override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mFooterLayout = value as LinearLayout
    }

    override val name: String
        get() = "mFooterLayout"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseQuickAdapter::class.java)
    }

    /**
     * Describes the property as a getter returning LinearLayout, in JVM descriptor form.
     */
    override fun getSignature(): String {
        return "getMFooterLayout()Landroid/widget/LinearLayout;"
    }
}
