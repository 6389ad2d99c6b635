package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Case-insensitive substring search over every entry's text and title in all categories and
 * authors.
 */
public final class Searcher {

    private DataReader reader=null;

    public Vector results=new Vector();

    public String query;
     

    public Searcher() {
        
    }

    public Searcher(String query, Class resourceClass) throws IOException {
        this.query=query;
        this.reader=new DataReader(resourceClass,"data");
    }

    public final String[] search() throws IOException {
        this.results.removeAllElements();
        String[] categories=this.reader.loadCategories();
        Object cursor=null;
        Object marker=null;
        boolean matched=false;
        byte categoryIndex=0;
        // Category and author numbers in the files are 1-based, hence index + 1 in each load call.
        while (categoryIndex<categories.length) {
            String[] authors=this.reader.loadAuthors((byte)(categoryIndex+1));
            byte authorIndex=0;
            while (authorIndex<authors.length) {
                String[] titles=this.reader.loadRecords((byte)(authorIndex+1),(byte)(categoryIndex+1));
                byte titleIndex=0;
                while (titleIndex<titles.length) {
                    matched=false;
                    String text;
                    // readText indexes the entries filled by the loadRecords call just above, so
                    // that call must stay directly before this loop.
                    if ((text = this.reader.readText((int)titleIndex)).toUpperCase().indexOf(this.query.toUpperCase())>=0) {
                        Record record;
                        (record=new Record(categoryIndex,authorIndex,titleIndex)).label=new StringBuffer().append(categories[categoryIndex]).append(", ").append(authors[authorIndex]).append(", ").append(titles[titleIndex]).toString();
                        // The constructor got 0-based indices; category and subcategory are
                        // replaced by the 1-based file numbers, while entryIndex stays 0-based.
                        record.category=(byte)(categoryIndex+1);
                        record.subcategory=(byte)(authorIndex+1);
                        record.entryIndex=titleIndex;
                        this.results.addElement(record);
                        matched=true;
                    }
                    // The title is tested only when the text missed, so each entry is added at
                    // most once.
                    if (!matched) {
                        String title;
                        if ((title = titles[titleIndex]).toUpperCase().indexOf(this.query.toUpperCase())>=0) {
                            Record record;
                            (record=new Record(categoryIndex,authorIndex,titleIndex)).label=new StringBuffer().append(categories[categoryIndex]).append(", ").append(authors[authorIndex]).append(", ").append(titles[titleIndex]).toString();
                            record.category=(byte)(categoryIndex+1);
                            record.subcategory=(byte)(authorIndex+1);
                            record.entryIndex=titleIndex;
                            this.results.addElement(record);
                        }
                    }
                    ++titleIndex;
                }
                ++authorIndex;
            }
            ++categoryIndex;
        }
        Object emptyResult=null;
        // No hits returns null, not an empty array.
        if (this.results.size()==0) return null;
        String[] labels=new String[this.results.size()];
        int i=0;
        while (i<this.results.size()) {
            labels[i]=((Record)this.results.elementAt(i)).label;
            ++i;
        }
        return labels;
    }
}
