/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's orientation or type,
 * and returns the first answer that is not the unknown value (-1 or UNKNOWN). The two stream
 * methods share one pattern: make the stream markable, mark it once, and reset it after every
 * parser so each parser reads from the same start. The ByteBuffer method rewinds the buffer
 * instead. A null input or an empty parser list gives the unknown value without calling any
 * parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import ea0.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import ka0.PooledBufferedInputStream;

import xa0.ByteBufferUtils;

public final class a_2 {
   // -1 stands for an unknown orientation.
   public static int a(@NonNull ArrayPool arrayPool, InputStream is, @NonNull List parsers) throws IOException {
      if (is == null) {
         return -1;
      } else {
         InputStream toUse = is;
         // Every parser must read the same bytes, so the stream needs mark/reset. Streams without
         // it are wrapped in a buffered stream backed by the array pool.
         if (!is.markSupported()) {
            toUse = new PooledBufferedInputStream(is, arrayPool);
         }

         // The read limit is 5242880 bytes (5 × 1024 × 1024). A parser that reads further may
         // leave reset unable to return to the mark.
         toUse.mark(5242880);
         int size = parsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

            int orientation;
            try {
               orientation = parser.getOrientation(toUse, arrayPool);
            } finally {
               toUse.reset();
            }

            if (orientation != -1) {
               return orientation;
            }
         }

         return -1;
      }
   }

   @NonNull
   public static ImageHeaderParser.ImageType b(@NonNull ArrayPool byteArrayPool, InputStream is, @NonNull List parsers) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream toUse = is;
         if (!is.markSupported()) {
            toUse = new PooledBufferedInputStream(is, byteArrayPool);
         }

         toUse.mark(5242880);
         int size = parsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(toUse);
            } finally {
               toUse.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   @NonNull
   public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int size = parsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(buffer);
            } finally {
               // Rewinding in finally restores the start even when getType throws, so the next
               // parser and the caller see the whole buffer.
               ByteBufferUtils.rewind(buffer);
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }
}
