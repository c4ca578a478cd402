package com.belnerel.playeriptvsolutions.Models;

import java.util.Objects;

/**
 * A hidden category as the settings screens store it, tagged with the server domain it belongs
 * to. Equal by value, so contains/remove on a stored list find a freshly built one.
 */
public class StoredCategory {

    private int category_id;
    private String category_name;
    private int parent_id;
    /**
     * Ties the category to one server, so hidden lists of different playlists do not mix.
     */
    private String domain_name;

    public StoredCategory(int category_id, String category_name, int parent_id, String domain_name) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        this.domain_name = domain_name;
    }

    public String getDomainName() {
        return domain_name;
    }

    /**
     * Compares all four fields, domain included. The same category hidden on two servers counts as
     * two entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoredCategory)) return false;
        StoredCategory that = (StoredCategory) o;
        return category_id == that.category_id && parent_id == that.parent_id
                && Objects.equals(category_name, that.category_name)
                && Objects.equals(domain_name, that.domain_name);
    }

    /**
     * Uses the same fields as equals. Keep the two in step, or hash-based lookups miss stored
     * entries.
     */
    @Override
    public int hashCode() {
        return Objects.hash(category_id, category_name, parent_id, domain_name);
    }
}
