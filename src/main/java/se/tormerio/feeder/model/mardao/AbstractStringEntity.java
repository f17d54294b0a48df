package se.tormerio.feeder.model.mardao;

/**
 * Base of entities keyed by a String id. Gson reads and writes the id under the JSON name "id".
 */
public abstract class AbstractStringEntity {

    private String id;

    protected AbstractStringEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
