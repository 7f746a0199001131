/*
 * Binds each entry of a function list to a card with an icon, a name and a description. Entries
 * whose funcType is 2000 are membership items: their text, clickability and background come from
 * the VIP state in AppConfig and the saved VIP type in SpUtils. For a VIP user the membership card
 * is disabled and shows the tier and the expiry date. Every other entry is shown as given and
 * stays enabled.
 */
package ime.aikb.adapter

import androidx.appcompat.app.ErrorReporter
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import com.fentedex.baselib.utils.AppConfig
import app.locale.ImageLoader
import com.fentedex.baselib.utils.DateUtils
import com.fentedex.baselib.utils.SpUtils
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.AiKbFuncListEntity
import java.text.SimpleDateFormat
import java.util.Date

class AiKbFuncListAdapter(context: Context) : BaseRecyclerAdapter<AiKbFuncListEntity>(context) {
    val dateUtils = DateUtils()
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_ai_kb_func_list_layout

    override fun onBindItem(holder: BaseViewHolder, entity: AiKbFuncListEntity, position: Int) {
        val imgFuncIcon = holder.getView(R.id.img_func_icon) as ImageView
        val tvFuncName = holder.getView(R.id.tv_func_name) as TextView
        val tvFuncDesc = holder.getView(R.id.tv_func_desc) as TextView

        ImageLoader.loadImageNoCrop(context, imgFuncIcon, entity.funcIcon)
        tvFuncName.text = entity.funcName
        tvFuncDesc.text = entity.funcDesc

        //会员功能项
        if (entity.funcType == 2000) {
            val isVip = AppConfig.isVip()
            // Only a non-VIP user can tap the membership card; for a VIP user it turns into a
            // status display.
            holder.itemView.isEnabled = !isVip
            ErrorReporter.log("是否是Vip = $isVip")
            if (isVip) {
                val vipType = SpUtils.getConfigPrefs().getInt("SP_KEY_USER_VIP_TYPE", 0)
                // Type 5 shows a fixed label and no date, so no expiry time is read for it.
                if (vipType == 5) {
                    tvFuncName.text = "永久会员"
                    tvFuncDesc.text = "永久有效"
                } else {
                    val expireTime = AppConfig.getVipInfo().vipExpireTime
                    // Keeps the text before the first space, so a value shaped like "yyyy-MM-dd
                    // HH:mm:ss" becomes its "yyyy-MM-dd" part for parsing below.
                    val date = expireTime.split(" ")[0]
                    var day = 0 //减少默认的天数
                    // Types other than 4, 2 and 1 keep the entity's own name text and subtract no
                    // days.
                    if (vipType == 4) {
                        tvFuncName.text = "年会员"
                    } else if (vipType == 2) {
                        tvFuncName.text = "月会员"
                    } else if (vipType == 1) {
                        tvFuncName.text = "周会员"
                        // For a new user on the weekly plan, the shown expiry is moved four days
                        // earlier than the stored one.
                        day = if (AppConfig.getVipInfo().hadNewUser) 4 else 0 //新用户周会员减少四天
                    }
                    // Converts days to milliseconds: with day = 4 this subtracts 4 × 86,400,000 =
                    // 345,600,000 ms from midnight of the parsed date.
                    val millis = DateUtils.parseTimeMillis(date, "yyyy-MM-dd") - day * 24L * 60L * 60L * 1000L
                    val showDate = SimpleDateFormat("yyyy-MM-dd").format(Date(millis))
                    tvFuncDesc.text = showDate + "\n到期"
                }
                holder.itemView.setBackgroundResource(R.drawable.shape_corner_solid_stroke_dark_12dp)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_corner_solid_stroke_12dp)
            }
        } else {
            // Sets the enabled state and background explicitly, so state set for a membership item
            // does not stay on this view when it is bound to another entry.
            holder.itemView.isEnabled = true
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_solid_stroke_12dp)
        }
    }

    override fun getItemMargins(): IntArray = intArrayOf()
}
