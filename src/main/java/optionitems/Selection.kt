package optionitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.credentials.OptionListIntent
import com.rensatec.glomohybrid.infoscreen.R
import kotlinx.coroutines.channels.Channel
import options.OptionItem

/**
 * The options of an option-list screen (layout item_option, one row each): the [options] that the
 * screen sets; a tap on a row sends OptionSelected with its option on [intents], which the screen's
 * PopulateIntentsJob reads. [capacity] is the capacity of that channel. Held nowhere; written from
 * OptionListActivity, the screens that set the options and the job that reads the taps.
 */
class Selection(capacity: Int) : RecyclerView.Adapter<Selection.OptionHolder>() {

    val intents: Channel<OptionListIntent> = Channel(capacity)

    var options: List<OptionItem> = emptyList()

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.optionTitle)!!.setText(option.title)
            findViewById<TextView>(R.id.optionDescription)!!.setText(option.description)
            isSelected = option.selected
            setOnClickListener { intents.trySend(OptionListIntent.OptionSelected(option)) }
        }
    }
}
