/*
 * Declares setContentInmdex and getContentIndex, pairing a path with an index string.
 */
package cs.editor;

public interface Preference {
	
	public void setContentInmdex(String path, String index);
	
	public  String getContentIndex(String resourcePath);
}
