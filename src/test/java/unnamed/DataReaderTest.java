/*
 * Writes name, index and data records in memory and reads them back through a DataReader whose
 * resources come from a custom class loader. The loader's streams return at most 100 bytes per
 * read and skip at most 2 per skip, so each read must loop until it has its full record. Every
 * resource name goes to one of three byte arrays: the index for .ind, the data for /1.dat, and the
 * name bytes for everything else.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Reads records written here, through streams that, like those of a resource in a jar, may read
 * and skip fewer bytes than asked for.
 */
public class DataReaderTest {

	/**
	 * Empty class whose bytecode is defined again in the custom loader, so that resource lookups
	 * through the loaded class go to that loader.
	 */
	static class Anchor {
	}

	@Test
	public void readsLongNamesTitlesAndTextsInPiecesAndFailsPastTheEnd() throws Exception {
		byte[] text = new byte[300];
		Arrays.fill(text, (byte) 'a');
		ByteArrayOutputStream names = new ByteArrayOutputStream();
		for (int i = 0; i < 2; i++) {
			// Each name record is a byte id, a length byte of 200 and 200 bytes of text. A length
			// above 127 has to be read as unsigned, and 200 bytes cannot arrive in one read.
			names.write(i + 1);
			names.write(200);
			names.write(text, 0, 200);
		}
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		DataOutputStream indexOut = new DataOutputStream(index);
		indexOut.writeByte(1);
		indexOut.writeLong(5);
		indexOut.writeByte(200);
		indexOut.write(text, 0, 200);
		// The second entry points to offset 1000, past the end of the 309-byte data, and has an
		// empty title.
		indexOut.writeByte(1);
		indexOut.writeLong(1000);
		indexOut.writeByte(0);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(data);
		// Five padding bytes put the text's length prefix at offset 5, the offset written in the
		// first index entry.
		dataOut.write(new byte[5]);
		dataOut.writeInt(text.length);
		dataOut.write(text);

		DataReader reader = new DataReader(
				inPieces(names.toByteArray(), index.toByteArray(), data.toByteArray()), "data");
		assertEquals(200, reader.loadCategories()[1].length());
		assertEquals(200, reader.loadAuthors((byte) 1)[1].length());
		String[] titles = reader.loadRecords((byte) 1, (byte) 1);
		assertEquals(2, titles.length);
		assertEquals(200, titles[0].length());
		// Reaching offset 5 takes three skips of 2, 2 and 1, and the 300-byte text then arrives in
		// three reads of 100.
		assertEquals(new String(text), reader.readText(0));
		try {
			reader.readText(1);
			fail("a text past the end of the .dat file was read");
		} catch (IOException expected) {
		}
	}

	/**
	 * A class whose resources are the given bytes (names for category.dat and .aut files), read
	 * 100 and skipped 2 at a time.
	 */
	private static Class inPieces(final byte[] names, final byte[] index, final byte[] data) throws Exception {
		InputStream in = DataReaderTest.class.getResourceAsStream("DataReaderTest$Anchor.class");
		final byte[] code = new byte[in.available()];
		new DataInputStream(in).readFully(code);
		// With a null parent, the parent cannot find Anchor, so findClass defines it in this
		// loader.
		return new ClassLoader(null) {
			protected Class findClass(String name) {
				return defineClass(name, code, 0, code.length);
			}

			public InputStream getResourceAsStream(String name) {
				byte[] bytes = name.endsWith(".ind") ? index : name.endsWith("/1.dat") ? data : names;
				return new FilterInputStream(new ByteArrayInputStream(bytes)) {
					public int read(byte[] buffer, int offset, int length) throws IOException {
						return super.read(buffer, offset, Math.min(length, 100));
					}

					public long skip(long count) throws IOException {
						return super.skip(Math.min(count, 2));
					}
				};
			}
		}.loadClass(Anchor.class.getName());
	}
}
