/*
 * Type codes stored in userdict: 1 for added words, 2 for deleted.
 */
package words.gui.android.db;

public enum WordAction { ADD(1), DELETE(2);

	public final int value;

	WordAction(int value) {
		this.value = value;
	}
}
