/* Written out in place of the kotlin-android-extensions synthetic views of activity_user_info_detail. */
package kotlinx.android.synthetic.main.activity_user_info_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.yc.gamebox.R
import com.yc.gamebox.view.wdigets.BackNavBar

/**
 * Each property calls findViewById again on every read. The declared property type supplies the
 * view type, and !! throws a NullPointerException when the activity's current layout has no such
 * id.
 */
val Activity.back_nav_bar: BackNavBar get() = findViewById(R.id.back_nav_bar)!!
val Activity.tv_personalized_signature: TextView get() = findViewById(R.id.tv_personalized_signature)!!
val Activity.iv_user_icon: ImageView get() = findViewById(R.id.iv_user_icon)!!
val Activity.tv_user_name: TextView get() = findViewById(R.id.tv_user_name)!!
val Activity.tv_sex_info: TextView get() = findViewById(R.id.tv_sex_info)!!
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)!!
