/*
 * Finds entries whose body or title contains the query, ignoring case, by walking every category,
 * every name in its .aut list as a subcategory, and every title of each. Hits are kept as Records
 * in results, which is cleared on each call, and their labels are returned; null means nothing
 * matched.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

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
        boolean matched=false;
        byte categoryIndex=0;
        // Loop positions are 0-based while file numbers are 1-based: categoryIndex 0 loads 1.aut,
        // and authorIndex 0 then loads the 1.ind entries with subcategory 1.
        while (categoryIndex<categories.length) {
            String[] authors=this.reader.loadAuthors((byte)(categoryIndex+1));
            byte authorIndex=0;
            while (authorIndex<authors.length) {
                String[] titles=this.reader.loadRecords((byte)(authorIndex+1),(byte)(categoryIndex+1));
                byte titleIndex=0;
                while (titleIndex<titles.length) {
                    matched=false;
                    // readText(titleIndex) relies on the entries left by the loadRecords call just
                    // above, so the two calls must stay in this order within the same inner loop.
                    if (this.reader.readText(titleIndex).toUpperCase().indexOf(this.query.toUpperCase())>=0) {
                        // category and subcategory are the 1-based file numbers, while entryIndex
                        // stays 0-based.
                        Record record=new Record((byte)(categoryIndex+1),(byte)(authorIndex+1),titleIndex);
                        record.label=categories[categoryIndex]+", "+authors[authorIndex]+", "+titles[titleIndex];
                        this.results.addElement(record);
                        matched=true;
                    }
                    if (!matched) {
                        // The title is only checked when the body did not match, so an entry
                        // matching both is added once.
                        if (titles[titleIndex].toUpperCase().indexOf(this.query.toUpperCase())>=0) {
                            Record record=new Record((byte)(categoryIndex+1),(byte)(authorIndex+1),titleIndex);
                            record.label=categories[categoryIndex]+", "+authors[authorIndex]+", "+titles[titleIndex];
                            this.results.addElement(record);
                        }
                    }
                    ++titleIndex;
                }
                ++authorIndex;
            }
            ++categoryIndex;
        }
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
