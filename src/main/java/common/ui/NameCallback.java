/*
 * A one-method callback through which a naming dialog returns an untyped result.
 */
package common.ui;

/**
 * Receives the value chosen in a naming dialog.
 */
public interface NameCallback
{
    public void onResult(Object result);
}
