/*
 * Converts the latest preview bitmap into a queued YUV frame. The bitmap's RGBA pixels are copied
 * into the holder's RGB buffer, mirrored for a front camera, converted into the YUV buffer,
 * wrapped as ImageMetadata and swapped into the controller's preview queue in place of its oldest
 * entry.
 */
package app.camera.control;

import com.zenratro.graphics.ImageUtils;

import java.nio.Buffer;

import camera.CameraOptions;
import app.camera.image.ImageMetadata;
import logging.Logger;
import app.camera.resolution.CaptureResolution;

/**
 * Preview frame conversion task.
 */
public final class FrameConversionTask extends CameraController.CameraTask
{
	public final CameraController.TexturePreviewState frameHolder;

	/**
	 * Initializes an instance of {@link FrameConversionTask}.
	 *
	 * @param frameHolder Preview state holding the frame to convert.
	 */
	public FrameConversionTask(CameraController.TexturePreviewState frameHolder)
	{
		frameHolder.controller.super();
		this.frameHolder = frameHolder;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		try
		{
			boolean frontFacing = this.frameHolder.controller.facing == CameraOptions.Facing.FRONT;

			int width = this.frameHolder.bitmap.getWidth();
			int height = this.frameHolder.bitmap.getHeight();

			ImageUtils imageUtils = new ImageUtils();

			// flip sets the limit to the bytes just copied and the position back to zero, so the
			// mirroring and conversion read the frame from its start.
			this.frameHolder.bitmap.copyPixelsToBuffer(this.frameHolder.rgbBuffer);
			((Buffer) this.frameHolder.rgbBuffer).flip();

			if (frontFacing)
			{
				imageUtils.flipX(this.frameHolder.rgbBuffer, width, height);
			}

			imageUtils.convertRgbaToYuv(this.frameHolder.rgbBuffer, this.frameHolder.yuvBuffer, width, height);

			CameraController controller = this.frameHolder.controller;

			ImageMetadata decoder = controller.codecHelper.createDecoder(
					this.frameHolder.yuvBuffer,
					new CaptureResolution(this.frameHolder.bitmap.getWidth(), this.frameHolder.bitmap.getHeight()),
					0,
					true,
					frontFacing
			);

			// Polling before offering keeps the queue from growing while it holds frames; the
			// displaced metadata, if there was any, is handed back to the holder through
			// returnBuffer.
			ImageMetadata imageMetadata = this.frameHolder.controller.previewQueue.poll();
			this.frameHolder.controller.previewQueue.offer(decoder);
			if (imageMetadata != null)
			{
				this.frameHolder.returnBuffer(imageMetadata);
			}
		}
		catch (Exception ex)
		{
			// Any failure only logs a warning, so a conversion that fails simply drops that frame.
			Logger.warn("", ex.getMessage(), ex);
		}
	}
}
