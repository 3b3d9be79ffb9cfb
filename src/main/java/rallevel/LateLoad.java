package rallevel;

/**
 *
 * A class implementing this interface provides a method which should be called only when the
 * class is needed.
*/
public interface LateLoad {
    /**
     * Implementations load their resources here rather than in the constructor.
     */
    void LoadResources();
}
