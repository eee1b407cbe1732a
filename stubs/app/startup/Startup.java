// Stand-in for the outside start-up library that WordsApplication calls once per process;
// it cannot be had here and does nothing.
package app.startup;

public class Startup {
	public static void initialize() {
	}
}
