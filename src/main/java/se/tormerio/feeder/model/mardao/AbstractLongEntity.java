package se.tormerio.feeder.model.mardao;

import java.io.Serializable;

/**
 * Base of entities keyed by a Long id. Gson reads and writes the id under the JSON name "id".
 */
public abstract class AbstractLongEntity implements Serializable {

    private Long id;

    protected AbstractLongEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
