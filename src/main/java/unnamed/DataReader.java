/*
 * Reads scrambled text collections from resources under basePath: category.dat lists category
 * names, N.aut lists names for category N, N.ind indexes titles by subcategory with byte offsets,
 * and N.dat holds the bodies. loadRecords keeps the matching index entries in entries, and
 * readText indexes into that list, so it must follow a loadRecords call for the wanted category
 * and subcategory. Every load method reuses the single input field and closes it before returning.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class DataReader {
    private DataInputStream input;

    private Class resourceClass;

    private String basePath;

    private Vector entries;

    public boolean decodeOnRead;

    /**
     * The resource path is basePath, a slash and the file name, resolved relative to
     * resourceClass; for example, basePath "data" and category 2 give "data/2.ind".
     */
    private DataInputStream openStream(String fileName) {
        InputStream stream=this.resourceClass.getResourceAsStream(this.basePath+"/"+fileName);
        return new DataInputStream(stream);
    }

    public DataReader() {
        this.input=null;
        this.resourceClass=null;
        this.basePath="";
        this.entries=null;
        this.decodeOnRead=false;
    }

    public DataReader(Class resourceClass, String basePath) {
        this.input=null;
        this.entries=null;
        this.decodeOnRead=false;
        this.resourceClass=resourceClass;
        this.basePath=basePath;
    }

    public final String[] loadRecords(byte subcategory, byte category) throws IOException {
        this.entries=new Vector();
        String[] result=null;
        try {
            int length=0;
            this.input=this.openStream(category+".ind");
            long offset=0L;
            // Each index record is a subcategory byte, an 8-byte offset into the category's .dat
            // file, an unsigned length byte (0 to 255) and that many scrambled title bytes; the
            // loop reads at least one record, so an empty file ends in an EOFException and a null
            // result.
            do {
                byte recordSubcategory=this.input.readByte();
                offset=this.input.readLong();
                length=this.input.readUnsignedByte();
                byte[] textBytes=new byte[length];
                this.input.readFully(textBytes);
                unscramble(textBytes);
                // Records of other subcategories are read and dropped; kept ones stay in file
                // order, and that order fixes the index readText later takes.
                if (recordSubcategory==subcategory) this.entries.addElement(new Record(category,recordSubcategory,offset,new String(textBytes)));
            } while (this.input.available()>0);
            this.input.close();
            
            result=new String[this.entries.size()];
            int i=0;
            while (i<this.entries.size()) {
                result[i]=((Record)this.entries.elementAt(i)).title;
                ++i;
            }
        } catch (IOException e) {
            this.input.close();
            e.printStackTrace();
            System.out.println("ReadCollection");
        }
        return result;
    }

    public final String[] loadCategories() throws IOException {
        String[] result=null;
        try {
            int length=0;
            this.input=this.openStream("category.dat");
            Vector names=new Vector();
            do {
                // Each category record starts with one byte that is read and ignored, followed by
                // a length byte and the scrambled name.
                this.input.readByte();
                length=this.input.readUnsignedByte();
                byte[] textBytes=new byte[length];
                this.input.readFully(textBytes);
                unscramble(textBytes);
                names.addElement(new String(textBytes));
            } while (this.input.available()>0);
            this.input.close();
            result=new String[names.size()];
            int i=0;
            while (i<names.size()) {
                result[i]=(String)names.elementAt(i);
                ++i;
            }
        } catch (IOException e) {
            this.input.close();
            e.printStackTrace();
            System.out.println("ReadCollection");
        }
        return result;
    }

    public final String[] loadAuthors(byte category) throws IOException {
        String[] result=null;
        try {
            int length=0;
            this.input=this.openStream(category+".aut");
            Vector names=new Vector();
            do {
                // Same record layout as category.dat: an ignored byte, then a length-prefixed
                // scrambled name, collected in file order.
                this.input.readByte();
                length=this.input.readUnsignedByte();
                byte[] textBytes=new byte[length];
                this.input.readFully(textBytes);
                unscramble(textBytes);
                names.addElement(new String(textBytes));
            } while (this.input.available()>0);
            this.input.close();
            result=new String[names.size()];
            int i=0;
            while (i<names.size()) {
                result[i]=(String)names.elementAt(i);
                ++i;
            }
        } catch (IOException e) {
            this.input.close();
            e.printStackTrace();
            System.out.println("ReadCollection");
        }
        return result;
    }

    public final String readText(int index) throws IOException {
        byte[] textBytes=null;
        try {
            Record record=(Record)this.entries.elementAt(index);
            this.input=this.openStream(record.category+".dat");
            // Skips to the record's offset, then reads a 4-byte big-endian length followed by that
            // many body bytes.
            this.input.skipBytes((int)record.offset);
            int length=this.input.readInt();
            System.out.println(length);
            textBytes=new byte[length];
            this.input.readFully(textBytes);
        } catch (IOException e) {
            this.input.close();
            e.printStackTrace();
            throw e;
        }
        this.input.close();
        // Titles are always unscrambled, but the body only when decodeOnRead is set; the bytes
        // become a String in the platform default encoding.
        if (this.decodeOnRead) unscramble(textBytes);
        return new String(textBytes);
    }

    // Adds (index % 15) to every byte, then swaps each pair of neighbouring bytes
    private static void unscramble(byte[] data) {
        // Worked example: bytes b0..b3 first become b0, b1+1, b2+2, b3+3 (wrapping within a byte),
        // then end up ordered as b1+1, b0, b3+3, b2+2; index 15 adds 0 again, and an odd-length
        // array keeps its last byte in place.
        int i=0;
        while (i<data.length) {
            data[i]=(byte)(data[i]+i%15);
            ++i;
        }
        i=0;
        while (i<data.length-1) {
            byte tmp=data[i];
            data[i]=data[i+1];
            data[i+1]=tmp;
            i+=2;
        }
    }
}
