/*
 * Load callbacks. In the tests, onTotal comes first and progress ends at the total byte count.
 */
package words.data;

/**
 * Follows a dictionary load: the size to load, each word added, and the progress so far.
 */
public interface SyncListener {
	void onTotal(int value);

	void onMessage(String value);

	/**
	 * Returning false stops the load.
	 */
	boolean onProgress(int value);
}
