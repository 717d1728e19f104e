/*
 * Names the two export file types, each holding its file extension, which toString returns.
 */
package export;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");
    
    public final String extension;

    private ExportFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
