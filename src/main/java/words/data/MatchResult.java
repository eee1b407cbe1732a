/*
 * The answer WordIndex.lookup gives, which the solver prunes by.
 */
package words.data;

/**
 * What a lookup found: nothing, only longer words starting with the input, the word itself, or
 * both.
 */
public enum MatchResult {
	None, Prefix, Word, WordAndPrefix
}
