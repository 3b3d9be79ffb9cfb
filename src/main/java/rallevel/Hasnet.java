/*
 * Mutable flag, true by default; holders sharing one instance all see its updates.
 */
package rallevel;

public class Hasnet {
    public boolean hasnet = true;
}
