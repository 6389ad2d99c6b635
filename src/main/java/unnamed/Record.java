/*
 * Mutable holder that DataReader fills from index records and Searcher fills for hits; category
 * and subcategory are the 1-based numbers used in resource file names.
 */
package unnamed;

/**
 * Index entries use offset and title; search hits use entryIndex and label.
 */
public final class Record {
    public byte subcategory;

    public byte category;

    /**
     * 0-based position among the titles loadRecords returned for this category and subcategory.
     */
    public byte entryIndex;

    public long offset;

    public String title;

    public String label;

    public Record() {
    }

    public Record(byte category, byte subcategory, long offset, String title) {
        this.category=category;
        this.subcategory=subcategory;
        this.offset=offset;
        this.title=title;
    }

    public Record(byte category, byte subcategory, byte entryIndex) {
        this.category=category;
        this.subcategory=subcategory;
        this.entryIndex=entryIndex;
    }
}
