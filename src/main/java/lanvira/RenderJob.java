package lanvira;

/** A piece of work that has to run on the map's render thread. */
public interface RenderJob {
    void execute();
}
