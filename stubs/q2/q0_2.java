// Stands for FragmentManager's pop-back-stack operation (shortened name): id -1 with flags 0 pops the top entry.
package q2;

public final class q0_2 {
    public final s0_2 manager;
    public final String name;
    public final int id;
    public final int flags;

    public q0_2(s0_2 manager, int id, int flags) {
        this.manager = manager;
        this.name = null;
        this.id = id;
        this.flags = flags;
    }
}
