/*
 * Keeps one Codeword per row, each with its own byte buffer, and expands them into a byte matrix
 * in which each codeword fills height rows and each byte repeats width times.
 */
package app.barcode.pdf417;

import androidx.appcompat.app.f0_2;

import barcode.Codeword;

public final class CodewordColumns {

	public final int columnCount;
	public final int rowHeight;
	public final Codeword[] columns;
	public int currentIndex;

	public CodewordColumns(int columnCount, int currentRow) {
		this.columns = new Codeword[columnCount];
		for (int i = 0, length = this.columns.length; i < length; i++) {
			int size = f0_2.c(currentRow, 4, 17, 1);
			Codeword codeword = new Codeword();
			codeword.bytes = new byte[size];
			codeword.value = 0;
			this.columns[i] = codeword;
		}

		this.rowHeight = 17 * currentRow;
		this.columnCount = columnCount;
		this.currentIndex = -1;
	}

	public Codeword getCurrent() {
		return columns[currentIndex];
	}

	public byte[][] toMatrix(int width, int height) {
		byte[][] matrix = new byte[columnCount * height][rowHeight * width];

		for (int i = 0, length = columnCount * height; i < length; i++) {
			Codeword codeword = columns[i / height];
			byte[] bytes = new byte[((byte[]) codeword.bytes).length * width];
			for (int j = 0, len = bytes.length; j < len; j++) {
				bytes[j] = ((byte[]) codeword.bytes)[j / width];
			}
			// Rows fill from the end. With 2 codewords and height 3, codeword 0 lands in rows 5 to
			// 3 and codeword 1 in rows 2 to 0.
			matrix[length - i - 1] = bytes;
		}
		return matrix;
	}
}
