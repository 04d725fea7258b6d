package imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import colorspace.ColorSpace;
import colorspace.ColorSpaceException;
import icc.ICCProfileException;
import jj2000.j2k.codestream.HeaderInfo;
import jj2000.j2k.codestream.reader.BitstreamReaderAgent;
import jj2000.j2k.codestream.reader.HeaderDecoder;
import jj2000.j2k.decoder.Decoder;
import jj2000.j2k.decoder.DecoderSpecs;
import jj2000.j2k.fileformat.reader.FileFormatReader;
import jj2000.j2k.image.BlkImgDataSrc;
import jj2000.j2k.image.Coord;
import jj2000.j2k.image.DataBlkInt;
import jj2000.j2k.image.ImgDataConverter;
import jj2000.j2k.image.invcomptransf.InvCompTransf;
import jj2000.j2k.io.RandomAccessIO;
import jj2000.j2k.util.ISRandomAccessIO;
import jj2000.j2k.util.ParameterList;
import jj2000.j2k.wavelet.synthesis.InverseWT;

/**
 * Decodes a JPEG 2000 image (a JP2 file or a bare codestream), such as a passport chip's face
 * image, into a bitmap through JJ2000's decoding chain: three or more components give an RGB
 * image, fewer a grey one.
 */
public final class Jpeg2000Decoder {

    private Jpeg2000Decoder() {
    }

    public static Bitmap decode(InputStream inputStream) throws IOException, ICCProfileException, ColorSpaceException {
        ParameterList defaults = new ParameterList();
        for (String[] parameter : Decoder.getAllParameters()) {
            if (parameter[3] != null) {
                defaults.put(parameter[0], parameter[3]);
            }
        }
        ParameterList parameters = new ParameterList(defaults);
        RandomAccessIO in = new ISRandomAccessIO(inputStream);
        FileFormatReader fileFormat = new FileFormatReader(in);
        fileFormat.readFileFormat();
        if (fileFormat.JP2FFUsed) {
            in.seek(fileFormat.getFirstCodeStreamPos());
        }
        HeaderInfo headerInfo = new HeaderInfo();
        HeaderDecoder header = new HeaderDecoder(in, parameters, headerInfo);
        int components = header.getNumComps();
        DecoderSpecs specs = header.getDecoderSpecs();
        int[] depths = new int[components];
        for (int c = 0; c < components; c++) {
            depths[c] = header.getOriginalBitDepth(c);
        }
        BitstreamReaderAgent reader = BitstreamReaderAgent.createInstance(in, header, parameters, specs, false, headerInfo);
        InverseWT wavelet = InverseWT.createInstance(
                header.createDequantizer(
                        header.createROIDeScaler(header.createEntropyDecoder(reader, parameters), parameters, specs),
                        depths, specs),
                specs);
        wavelet.setImgResLevel(reader.getImgRes());
        BlkImgDataSrc image = new InvCompTransf(new ImgDataConverter(wavelet, 0), specs, depths, parameters);
        if (fileFormat.JP2FFUsed) {
            ColorSpace colorSpace = new ColorSpace(in, header, parameters);
            image = header.createColorSpaceMapper(
                    header.createPalettizedColorSpaceMapper(
                            header.createResampler(header.createChannelDefinitionMapper(image, colorSpace), colorSpace),
                            colorSpace),
                    colorSpace);
        }
        return toBitmap(image);
    }

    private static Bitmap toBitmap(BlkImgDataSrc image) {
        int width = image.getImgWidth();
        int height = image.getImgHeight();
        int[] pixels = new int[width * height];
        int[] channels = image.getNumComps() >= 3 ? new int[]{0, 1, 2} : new int[]{0};
        Coord tiles = image.getNumTiles(null);
        for (int ty = 0; ty < tiles.y; ty++) {
            for (int tx = 0; tx < tiles.x; tx++) {
                image.setTile(tx, ty);
                int tile = image.getTileIdx();
                for (int i = 0; i < channels.length; i++) {
                    int c = channels[i];
                    int tileWidth = image.getTileCompWidth(tile, c);
                    int tileHeight = image.getTileCompHeight(tile, c);
                    int left = image.getCompULX(c) - image.getImgULX();
                    int top = image.getCompULY(c) - image.getImgULY();
                    DataBlkInt block = new DataBlkInt(0, 0, tileWidth, tileHeight);
                    block = (DataBlkInt) image.getInternCompData(block, c);
                    int[] data = block.getDataInt();
                    int fixedPoint = image.getFixedPoint(c);
                    int bits = image.getNomRangeBits(c);
                    int middle = 1 << (bits - 1);
                    int max = (1 << bits) - 1;
                    for (int y = 0; y < tileHeight && top + y < height; y++) {
                        for (int x = 0; x < tileWidth && left + x < width; x++) {
                            int value = (data[block.offset + y * block.scanw + x] >> fixedPoint) + middle;
                            value = Math.max(0, Math.min(max, value));
                            if (bits > 8) {
                                value >>= bits - 8;
                            } else if (bits < 8) {
                                value = value * 255 / max;
                            }
                            int index = (top + y) * width + left + x;
                            if (channels.length == 1) {
                                pixels[index] = 0xFF000000 | (value << 16) | (value << 8) | value;
                            } else {
                                pixels[index] |= 0xFF000000 | (value << (16 - 8 * i));
                            }
                        }
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
