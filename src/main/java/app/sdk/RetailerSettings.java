package app.sdk;

/**
 * One shopping-list item handed to an online shopping session: the item's id (title), its name
 * (subtitle), the name parsed from its details (imageUrl), its quantity (rating) and its details
 * text (category), as the shopping list fills them and the integrated shopping request reads them.
 */
public final class RetailerSettings {
    public String title;
    public String subtitle;
    public String imageUrl;
    public float rating;
    public String category;
    public Boolean active;
}
