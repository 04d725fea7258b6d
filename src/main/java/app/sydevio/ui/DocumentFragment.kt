package app.sydevio.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talbetro.vddocumentcapture.R
import text.StringResolver

/**
 * The review screen of DocumentClassificationActivity, shown after a capture when the
 * "showdocument" property is set: the captured side, to validate or repeat. The answer goes to the
 * screen's receiver as the documentValidated broadcast (true: go on, false: capture the side again).
 */
internal class DocumentFragment : DocumentClassificationBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ckeck_document, container, false)
        viewModel.checkImagePath?.let { path ->
            root.requireViewById<ImageView>(R.Id.vd_document_document_image).setImageBitmap(BitmapFactory.decodeFile(path))
        }
        root.requireViewById<TextView>(R.Id.vd_document_confirmation_text).setText(
            StringResolver.resolve(configuration.getString("checkdocumenttext")))
        root.requireViewById<Button>(R.Id.vd_document_like_button).apply {
            setText(StringResolver.resolve(configuration.getString("continuebuttontext")))
            setOnClickListener { validate(true) }
        }
        root.requireViewById<Button>(R.Id.vd_document_repeat_button).apply {
            setText(StringResolver.resolve(configuration.getString("repeatbuttontext")))
            setOnClickListener { validate(false) }
        }
        return root
    }

    private fun validate(validated: Boolean) {
        startIntent(Intent("com.zenratro.sydeVio.checkDocument.documentValidated")
            .putExtra("com.zenratro.sydeVio.checkDocument.documentValidated", validated), null)
    }
}
