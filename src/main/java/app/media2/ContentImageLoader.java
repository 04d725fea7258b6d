/*
 * Immutable bundle that keeps header parsers, a cursor provider, an array pool and a content
 * resolver together so they can be handed on as one object.
 */
package app.media2;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import pool.ArrayPool;

import java.util.ArrayList;
import java.util.List;

public final class ContentImageLoader {
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final CursorProvider cursorProvider;
    public final List<ImageHeaderParser> headerParsers;

    /**
     * The list is stored as passed, so later changes by the caller show through headerParsers.
     */
    public ContentImageLoader(ArrayList headerParsers, CursorProvider cursorProvider, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.cursorProvider = cursorProvider;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }
}
