package com.litesuits.orm.db.assit;

/**
 * Stand-in for LiteOrm's query builder (see com.litesuits.orm.LiteOrm): the entity class, a WHERE
 * clause with "?" placeholders and its values, the order and the page.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs;
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /** A WHERE clause such as "curDate = ?", with one value per "?". */
    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    /** Adds a column to sort by, largest first. */
    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    /** The page: skips start rows and returns at most count. */
    public QueryBuilder<T> limit(int start, int count) {
        limit = start + "," + count;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
