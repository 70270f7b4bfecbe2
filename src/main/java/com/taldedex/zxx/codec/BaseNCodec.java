package com.taldedex.zxx.codec;

import java.util.Arrays;

/**
 * Shared buffering and chunking logic for base-N encoders; subclasses supply encodeBlocks and the
 * alphabet.
 */
public abstract class BaseNCodec {
 protected BaseNCodec(
                 final int unencodedBlockSize,
                 final int encodedBlockSize,
                 final int lineLength,
                 final int chunkSeparatorLength) {
         // 61 is '='
         this(unencodedBlockSize,encodedBlockSize,
                 lineLength,chunkSeparatorLength,(byte) 61);
     }
 /**
  * Lazily allocates the default size on first use, otherwise doubles, keeping bytes already
  * written.
  */
 private byte[] resizeBuffer(CodecContext context) {
     byte[] b = context.buffer;
     if (b == null) {
         context.buffer = new byte[getDefaultBufferSize()];
         context.pos = 0;
         context.readPos = 0;

     } else {
         byte[] b2 = new byte[b.length * 2];
         System.arraycopy(b, 0, b2, 0, b.length);
         context.buffer = b2;
     }
     return context.buffer;
 }

 /**
  * Returns the amount of buffered data available for reading.
  *
  * @param context
  *            the context to be used
  * @return The amount of buffered data available for reading.
  */
 int available(CodecContext context)
 {
     // pos - readPos is the count of encoded bytes written but not yet read.
     return context.buffer != null ? context.pos - context.readPos : 0;
 }
 /**
  * @param arrayOctet
  *            byte array to test
  * @return <code>true</code> if any byte is a valid character in the alphabet or PAD; <code>false</code> otherwise
  */
 protected boolean containsBase64Chars(final byte[] arrayOctet) {
     if (arrayOctet == null) {
         return false;
     }
     for (final byte element : arrayOctet) {
         // Returns true on the first pad or alphabet byte, so mixed input counts as containing
         // them.
         if (pad == element || isInAlphabet(element)) {
             return true;
         }
     }
     return false;
 }
 /**
  * Per-call encoding state, so one codec instance can serve separate encode calls.
  */
 static class CodecContext {
     byte[] buffer;
     int ibitWorkArea;
     boolean eof;   //这里表示已读取完毕
     long lbitWorkArea;
     int modulus;
     int pos;     //最后停留的位置
     int readPos;   //当前读取的位置

     /**
      * Current line position for chunking output.
      */
     int currentLinePos;

     public String toString() {
         return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                               "modulus=%s, pos=%s, readPos=%s]", CodecContext.class.getSimpleName(),
                 Arrays.toString(buffer), currentLinePos, eof, ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
     }
 }
 /**
  * The base length of an encoded block.
  */
 private final int encodedBlockSize;
 /**
  * The length of the chunk separator.
  */
 private final int chunkSeparatorLength;
 /**
  * Line length used for chunking, or 0 when chunking is off.
  */
 protected final int lineLength;
 /**
  * The base length of an unencoded block.
  */
 private final int unencodedBlockSize;
 @Deprecated
 protected final byte defaultPad = 61;  //'='
 /**
  * Called with a negative inAvail to flush final bits and padding.
  */
 abstract void encodeBlocks(byte[] in, int inPos, int inAvail, CodecContext context);
 /**
  * Gets the default buffer size. Can be overridden.
  *
  * @return the default buffer size.
  */
 protected int getDefaultBufferSize() {
     return 8192;
 }
 protected abstract boolean isInAlphabet(byte octet);
 public byte[] encode(final byte[] pArray) {
     // Null and empty input are returned as-is, not copied.
     if (pArray == null || pArray.length == 0) {
         return pArray;
     }
     final CodecContext context = new CodecContext();
     encodeBlocks(pArray ,0 ,pArray.length, context);
     // a negative length marks the end of input
     encodeBlocks(pArray ,0 ,-1 , context);
     // Both encodeBlocks calls finished before sizing, so this holds the whole output.
     final byte[] buf = new byte[context.pos - context.readPos];
     this.readResults(buf ,0 ,buf.length , context);
     return buf;
 }

 protected byte[] ensureBufferSpace(final int size , final CodecContext context ) {
     final byte[] buffer = context.buffer;
         // Grows only once per call by doubling; callers asking for more than double the current
         // length may still be short.
         if (buffer == null || buffer.length < context.pos + size) {
             return resizeBuffer(context);
         }
         return buffer;
 }
 /**
  * Byte used as padding byte.
  */
 protected final byte pad;
 int readResults(final byte[] b ,final int bPos ,final int bAvail ,final CodecContext context)
 {
     if (context.buffer != null)
     {
         final int len = Math.min(available(context) ,bAvail);
         System.arraycopy(context.buffer ,context.readPos ,b ,bPos ,len);
         context.readPos += len;
         if (context.readPos >= context.pos)
         {
             context.buffer = null;  //everything has been read; the buffer is released
         }
         return len;
     }
         // -1 tells the reader input is exhausted, 0 that nothing is buffered yet.
         return context.eof ? -1 : 0;
 }
 protected BaseNCodec(final int unencodedBlockSize ,final int encodedBlockSize ,final int lineLength ,final int chunkSeparatorLength ,
                              final byte pad) {
         this.unencodedBlockSize = unencodedBlockSize;
         this.encodedBlockSize = encodedBlockSize;
         final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
         // Rounds line length down to a whole number of encoded blocks, e.g. 76 with block size 4
         // stays 76, 77 becomes 76.
         this.lineLength = useChunking ? (lineLength / encodedBlockSize * encodedBlockSize) : 0;
         this.chunkSeparatorLength = chunkSeparatorLength;

         this.pad = pad;
     }
}
