/*
 * Each keyboard manager is an enum with one INSTANCE that implements Module, so each manager is a
 * singleton the JVM creates once, on first use. The enums differ only in the fixed lowercase key
 * that getModuleName returns. Code that registers or looks up managers can treat all four alike
 * through the Module interface.
 */
package ime;

/**
 * The keyboard's managers that the app registers with the handwriting recognizer at start, so the
 * keyboard finds them in place once the input method comes up: the core, the input, the candidates
 * and the keyboard layouts.
 */
public final class ImeManagers {

    private ImeManagers() {
    }

    /** A keyboard manager, known by its name. */
    public interface Module {
        /**
         * Returns the key a manager is known by; the four keys shown here are all different.
         */
        String getModuleName();
    }

    /** The keyboard core. */
    public enum Core implements Module {
        INSTANCE;

        @Override
        public String getModuleName() {
            return "core";
        }
    }

    /** The typed input. */
    public enum Input implements Module {
        INSTANCE;

        @Override
        public String getModuleName() {
            return "input";
        }
    }

    /** The candidate words. */
    public enum Candidate implements Module {
        INSTANCE;

        @Override
        public String getModuleName() {
            return "candidate";
        }
    }

    /** The keyboard layouts. */
    public enum Keyboard implements Module {
        INSTANCE;

        @Override
        public String getModuleName() {
            return "keyboard";
        }
    }
}
