/*
 * Shows a captured image for review and returns the user's choice to the caller. The caller passes
 * PreviewOptions under the "parameters" extra, and onCreate reads it once to fill in the title,
 * image, aspect ratio and button labels. Confirm, retry and close each end the screen through
 * finishWith, carrying a PreviewResult.
 */
package com.rensatec.document.scanner.presentation.preview

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rensatec.document.scanner.PreviewOptions
import com.rensatec.documentscanner.R
import databinding.PreviewDocumentBinding

class PreviewDocumentActivity : AppCompatActivity() {
    private val binding: PreviewDocumentBinding by lazy {
        PreviewDocumentBinding.inflate(layoutInflater)
    }

    private val options: PreviewOptions by lazy {
        // Read lazily on first use in onCreate; a missing extra throws IllegalArgumentException.
        requireNotNull(intent.getParcelableExtra("parameters"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        options.run {
            binding.title.text = titleText
            binding.imageContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = (ratio.width / ratio.height).toString()
            }
            binding.image.setImageBitmap(BitmapFactory.decodeFile(path))

            binding.confirm.run {
                text = primaryButtonText ?: getString(R.string.take_picture_confirm)
                // Success carries the same file path that was decoded for display.
                setDebouncedClickListener { finishWith(PreviewResult.Success(uri = path)) }
            }
            binding.retry.run {
                // Retry is made visible only when it is allowed and has a label; otherwise its
                // visibility stays as the layout sets it.
                if (allowRetry && secondaryButtonText != null) visibility = View.VISIBLE
                text = secondaryButtonText
                setDebouncedClickListener { finishWith(PreviewResult.Retry) }
            }
        }
        binding.close.setOnClickListener { finishWith(PreviewResult.Cancel) }
    }

    // Hands the result back to the caller under "result" and closes the preview.
    private fun finishWith(result: PreviewResult) {
        val intent = Intent()
        intent.putExtra("result", result)
        // RESULT_OK is sent for every outcome, cancel included, so callers tell the outcomes apart
        // by the PreviewResult.
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
