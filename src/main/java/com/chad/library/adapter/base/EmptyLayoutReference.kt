/*
 * Exposes one adapter's mEmptyLayout as a bound mutable property reference, so code expecting a
 * property object can read and write that field on this specific adapter.
 */
package com.chad.library.adapter.base

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class EmptyLayoutReference(adapter: BaseQuickAdapter<*, *>) :
    MutablePropertyReference0(
        adapter
    ) {
    public override fun get(): Any? {
        return (receiver as BaseQuickAdapter<*, *>).mEmptyLayout
    }

    /**
     * The cast throws on null or on any value that is not a FrameLayout, so only a FrameLayout can
     * be stored.
     */
    public override fun set(value: Any?) {
        (receiver as BaseQuickAdapter<*, *>).mEmptyLayout = value as FrameLayout
    }

    override val name: String
        get() = "mEmptyLayout"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseQuickAdapter::class.java)
    }

    /**
     * Describes the property as a getter returning FrameLayout, in JVM descriptor form.
     */
    override fun getSignature(): String {
        return "getMEmptyLayout()Landroid/widget/FrameLayout;"
    }
}
