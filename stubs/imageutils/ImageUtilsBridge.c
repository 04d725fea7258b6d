/*
 * Stand-in for the document capture SDK's native image library (libImageUtilsBridge.so on
 * libopencv_world.so and libc++_shared.so), which no served package holds. It does the work of the
 * com.zenratro.graphics.ImageUtils functions that the document picture's crop path calls, on direct
 * buffers of 4 bytes a pixel (RGBA or BGRA alike): JPEG decompression and compression (libjpeg),
 * scaling, rotation upright and cropping. The other two libraries are empty (build.sh).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <setjmp.h>
#include <jpeglib.h>

/* libjpeg's errors come back here instead of ending the process. */
struct error_handler {
    struct jpeg_error_mgr manager;
    jmp_buf back;
    char message[JMSG_LENGTH_MAX + 16];
};

static void jumpBack(j_common_ptr info) {
    struct error_handler *handler = (struct error_handler *) info->err;
    char reason[JMSG_LENGTH_MAX];
    (*info->err->format_message)(info, reason);
    snprintf(handler->message, sizeof handler->message, "ImageUtils: %s", reason);
    longjmp(handler->back, 1);
}

static void throwIllegalArgument(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), message);
}

/* The buffer's bytes, or NULL (with an exception thrown) unless it is direct and holds [size] bytes. */
static unsigned char *pixels(JNIEnv *env, jobject buffer, jlong size) {
    unsigned char *data = buffer ? (*env)->GetDirectBufferAddress(env, buffer) : NULL;
    if (data == NULL || size < 0 || (*env)->GetDirectBufferCapacity(env, buffer) < size) {
        throwIllegalArgument(env, "ImageUtils: a direct buffer of the image's size is required");
        return NULL;
    }
    return data;
}

JNIEXPORT void JNICALL Java_com_zenratro_graphics_ImageUtils_decompressJpeg(
        JNIEnv *env, jobject self, jobject src, jobject dst, jint width, jint height) {
    unsigned char *jpeg = pixels(env, src, 0);
    unsigned char *out = jpeg ? pixels(env, dst, (jlong) width * height * 4) : NULL;
    if (out == NULL) return;
    struct jpeg_decompress_struct info;
    struct error_handler error;
    unsigned char *volatile row = NULL;
    info.err = jpeg_std_error(&error.manager);
    error.manager.error_exit = jumpBack;
    if (setjmp(error.back)) {
        free(row);
        jpeg_destroy_decompress(&info);
        throwIllegalArgument(env, error.message);
        return;
    }
    jpeg_create_decompress(&info);
    jpeg_mem_src(&info, jpeg, (unsigned long) (*env)->GetDirectBufferCapacity(env, src));
    jpeg_read_header(&info, TRUE);
    info.out_color_space = JCS_EXT_RGBA;
    jpeg_start_decompress(&info);
    /* An image of another size than the one given fills the overlapping part. */
    row = malloc((size_t) info.output_width * 4);
    int copied = (int) info.output_width < width ? (int) info.output_width : width;
    while (info.output_scanline < info.output_height) {
        int y = (int) info.output_scanline;
        JSAMPROW line = row;
        jpeg_read_scanlines(&info, &line, 1);
        if (y < height) memcpy(out + (size_t) y * width * 4, row, (size_t) copied * 4);
    }
    free(row);
    jpeg_finish_decompress(&info);
    jpeg_destroy_decompress(&info);
}

JNIEXPORT jint JNICALL Java_com_zenratro_graphics_ImageUtils_compressJpeg(
        JNIEnv *env, jobject self, jobject src, jobject dst, jint width, jint height) {
    unsigned char *in = pixels(env, src, (jlong) width * height * 4);
    unsigned char *out = in ? pixels(env, dst, 0) : NULL;
    if (out == NULL) return 0;
    unsigned char *jpeg = NULL;
    unsigned long size = 0;
    struct jpeg_compress_struct info;
    struct error_handler error;
    info.err = jpeg_std_error(&error.manager);
    error.manager.error_exit = jumpBack;
    if (setjmp(error.back)) {
        jpeg_destroy_compress(&info);
        free(jpeg);
        throwIllegalArgument(env, error.message);
        return 0;
    }
    jpeg_create_compress(&info);
    jpeg_mem_dest(&info, &jpeg, &size);
    info.image_width = width;
    info.image_height = height;
    info.input_components = 4;
    info.in_color_space = JCS_EXT_RGBA;
    jpeg_set_defaults(&info);
    jpeg_set_quality(&info, 95, TRUE);
    jpeg_start_compress(&info, TRUE);
    while (info.next_scanline < info.image_height) {
        JSAMPROW row = in + (size_t) info.next_scanline * width * 4;
        jpeg_write_scanlines(&info, &row, 1);
    }
    jpeg_finish_compress(&info);
    jpeg_destroy_compress(&info);
    /* The buffer's position stays at 0: the caller reads the returned number of bytes from there. */
    if ((jlong) size > (*env)->GetDirectBufferCapacity(env, dst)) {
        free(jpeg);
        throwIllegalArgument(env, "ImageUtils: the JPEG does not fit its buffer");
        return 0;
    }
    memcpy(out, jpeg, size);
    free(jpeg);
    return (jint) size;
}

JNIEXPORT void JNICALL Java_com_zenratro_graphics_ImageUtils_scaleTo(
        JNIEnv *env, jobject self, jobject src, jobject dst, jint width, jint height, jint scaleWidth, jint scaleHeight) {
    unsigned char *in = pixels(env, src, (jlong) width * height * 4);
    unsigned char *out = in ? pixels(env, dst, (jlong) scaleWidth * scaleHeight * 4) : NULL;
    if (out == NULL || width <= 0 || height <= 0) return;
    /* Bilinear: each pixel of the scaled image weighs the four source pixels around its centre. */
    for (int y = 0; y < scaleHeight; y++) {
        double sy = (y + 0.5) * height / scaleHeight - 0.5;
        int y0 = sy < 0 ? 0 : (int) sy, y1 = y0 + 1 < height ? y0 + 1 : y0;
        double fy = sy < 0 ? 0 : sy - y0;
        for (int x = 0; x < scaleWidth; x++) {
            double sx = (x + 0.5) * width / scaleWidth - 0.5;
            int x0 = sx < 0 ? 0 : (int) sx, x1 = x0 + 1 < width ? x0 + 1 : x0;
            double fx = sx < 0 ? 0 : sx - x0;
            for (int c = 0; c < 4; c++) {
                double top = in[((size_t) y0 * width + x0) * 4 + c] * (1 - fx) + in[((size_t) y0 * width + x1) * 4 + c] * fx;
                double bottom = in[((size_t) y1 * width + x0) * 4 + c] * (1 - fx) + in[((size_t) y1 * width + x1) * 4 + c] * fx;
                out[((size_t) y * scaleWidth + x) * 4 + c] = (unsigned char) (top * (1 - fy) + bottom * fy + 0.5);
            }
        }
    }
}

JNIEXPORT void JNICALL Java_com_zenratro_graphics_ImageUtils_rotateUp(
        JNIEnv *env, jobject self, jobject data, jint width, jint height, jint rotation) {
    uint32_t *image = (uint32_t *) pixels(env, data, (jlong) width * height * 4);
    int turns = ((rotation % 360 + 360) % 360) / 90;
    if (image == NULL || turns == 0) return;
    size_t count = (size_t) width * height;
    uint32_t *copy = malloc(count * 4);
    memcpy(copy, image, count * 4);
    /* Turned clockwise by the rotation; a quarter turn leaves an image [height] wide. */
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            uint32_t pixel = copy[(size_t) y * width + x];
            if (turns == 1) image[(size_t) x * height + (height - 1 - y)] = pixel;
            else if (turns == 2) image[(size_t) (height - 1 - y) * width + (width - 1 - x)] = pixel;
            else image[(size_t) (width - 1 - x) * height + y] = pixel;
        }
    }
    free(copy);
}

JNIEXPORT void JNICALL Java_com_zenratro_graphics_ImageUtils_crop(
        JNIEnv *env, jobject self, jobject src, jobject dst, jint width, jint height,
        jint x, jint y, jint newWidth, jint newHeight) {
    unsigned char *in = pixels(env, src, (jlong) width * height * 4);
    unsigned char *out = in ? pixels(env, dst, (jlong) newWidth * newHeight * 4) : NULL;
    if (out == NULL) return;
    /* What lies outside the image is left black. */
    memset(out, 0, (size_t) newWidth * newHeight * 4);
    for (int row = 0; row < newHeight; row++) {
        int sy = y + row;
        int from = x < 0 ? -x : 0, to = x + newWidth > width ? width - x : newWidth;
        if (sy < 0 || sy >= height || to <= from) continue;
        memcpy(out + ((size_t) row * newWidth + from) * 4, in + ((size_t) sy * width + x + from) * 4, (size_t) (to - from) * 4);
    }
}
