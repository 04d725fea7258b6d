package optionitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.glomohybrid.infoscreen.R
import options.OptionHeader

/**
 * The header row of an option-list screen (layout item_option_header): the [header] that the
 * screen sets, shown above its options; no row while none is set. Held nowhere; written from
 * OptionListActivity and the screens that set the header.
 */
class OptionsData : RecyclerView.Adapter<OptionsData.HeaderHolder>() {

    var header: OptionHeader? = null

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = if (header == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option_header, parent, false))

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val header = header ?: return
        with(holder.itemView) {
            findViewById<ImageView>(R.id.optionHeaderIcon)!!.setImageResource(header.icon)
            findViewById<TextView>(R.id.optionHeaderTitle)!!.setText(header.title)
            findViewById<TextView>(R.id.optionHeaderDescription)!!.setText(header.description)
        }
    }
}
