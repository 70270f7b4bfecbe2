package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the data side of the app's two API hosts: an in-memory store of records (JSON
 * objects) in tables, and the general rules that answer a path by its words.
 *
 * The table of a path is its words before the first verb word (camelCase split, "login" and "api"
 * segments left out), plus, when that is one word or none, the other words of that verb's own
 * segment: /api/sport/save/sport and /api/sport/find/sport/every/day/list both use "sport",
 * /member/addMemberMinder and /member/getMemberMinderList both use "member.minder"; the joining
 * words "by", "or" and "and" belong to no name (/huaweirenji/saveOrUpdate/code and
 * /huaweirenji/get/code both use "huaweirenji").
 * The rule is the path's first writing verb word, else its last verb word:
 * add/save/update/... store the body (merged into the record its "id" names, else a new record
 * with a new id and createTime); delete/cancel/... remove the record the body's id names, else
 * the caller's records that hold every field of the body; list/page/... return the records that
 * match the body (a field the record lacks doesn't filter, a value matches equal or as a prefix,
 * a key with "keyword" or "search" matches any field containing it), newest first, paged as
 * {list,total,pages,pageNum,pageSize} when the body sends pageNum/pageNo/page (and
 * pageSize/rows/size, else 10 a page; the page also as "result" and "data", the page count also as "pageCount", the whole page also as "pageInfo"), else as
 * an array (also for a first page of 1000 or more), or grouped by value when the body sends an
 * array of values under a plural key ("parents": {value: records}); count/sum return {count,total} and the sum of each
 * numeric field; an info path ending in a value word (…/get/score) returns that field summed over
 * the matching records (0 for none); info/detail/find/get/one and paths with no verb return the record the body's id
 * names, else the newest matching one (none when an "...Id" it sends names no record), else {}.
 * Kinds several paths share under other words (blood pressure, blood sugar, weight, assays,
 * examinations) have one table each ({@link #KINDS}); a find/get of a collection (a dictionary, a
 * classification) lists it, a classify grouped by the records' "classify" field; a find's
 * every/day/list answers a month's days [{recordTime, num}] and its every/day/one {list, kalTotal} of one
 * day's records and their calories; a path ending in "curve" of a kind answers its items as series of points; a
 * record saved with items is also read flat; a record of a table in {@link #END_STATUS} takes its status from its end; an id or record number a table lacks finds it in any table.
 * A query path ("…/query") that neither pages nor searches (/video/mic/rtc/room/query {roomId}) is answered as info too.
 * A word after the verb naming a list of the record the body's id names answers that list (/medicine/query/ref/index
 * {medicineId}: the medicine's "ref"); a record saved with a typeMet and a weight gets its calories "kal" (MET × kg × hours).
 * A get from a tree (records with a parentId) with one value lists the children it names (/member/getAddress {areaId}).
 * Records saved by a signed-in caller carry its id as owner and are seen (and removed) only by it;
 * records of the seed file are seen by everyone and removed by no one. Fields starting with "_" are never sent;
 * a record kept with one (a room's "_password") is returned by id only to a body whose field of that name holds the same value.
 */
final class RecordStore {

    static final int DELETE = 1, SAVE = 2, COUNT = 3, LIST = 4, INFO = 5;

    private static final Set<String> DELETE_WORDS = words("delete del cancel remove quit out");
    private static final Set<String> SAVE_WORDS = words(
            "add save update edit set copy join in bind binding increase push");
    private static final Set<String> COUNT_WORDS = words("count sum");
    private static final Set<String> VALUE_WORDS = words("score");
    private static final Set<String> LIST_WORDS = words("list page all index query week");
    private static final Set<String> INFO_WORDS = words("info detail find get one");
    /**
     * Words naming a collection: a find/get of one lists it in the order written (/hisDict/findDictUsage,
     * /fp/questionnaire/get/fp/classify; the base body info's later values after the earlier), after the
     * records of the table its collection word names (the base body items), each saved record with
     * the fields of the item of its itemId.
     */
    private static final Set<String> COLLECTION_WORDS = words("dict classify bodyinfo option");
    private static final Set<String> JOINING_WORDS = words("by or and");
    private static final Set<String> PAGE_KEYS = words("pageNum pageNo page pageSize rows size limit");
    /**
     * Last words of a path with a verb (verbs aside) that name a kind of record several paths write and
     * read under other words, and the kind's table: /fp/blood/record/add/blood and
     * /bluetooth/device/add/blood/pressure write what /fp/blood/record/find/page/blood and
     * /curve/blood/pressure/list read.
     */
    private static final Map<String, String> KINDS = Map.of("blood", "blood.pressure", "pressure", "blood.pressure",
            "sugar", "blood.sugar", "weight", "weight", "assay", "assay", "assay3", "assay", "examine", "examine", "exmaine", "examine");
    /** Measured items and the kind table a record whose items hold them is listed in too (2070 血糖, 690 收缩压, 78 体重). */
    private static final Map<String, String> ITEM_KINDS = Map.of("2070", "blood.sugar", "690", "blood.pressure", "78", "weight");
    static final String OWNER = "_owner";
    /** Tables two names stand for: a ward group's members are its chat's users (/mobile/group/chat/ward/quit/group, /mobile/group/chat/user/list); a reminder's assay is the reminder (/fp/remind/assay, /orderSign/page). */
    private static final Map<String, String> SAME_TABLE = Map.of("mobile.group.chat.ward", "mobile.group.chat.user", "fp.remind.assay", "order.sign");
    /**
     * Tables whose records the server gives a status by their end, {ended, running}: a record with a
     * stopTime, or an endTime before today, is ended (用药: 历史用药 10050030030000001, 正在用药 10050030030000002).
     */
    private static final Map<String, String[]> END_STATUS = Map.of("member.medicine.record",
            new String[] {"10050030030000001", "10050030030000002"});
    /** A first page this large asks for everything: callers that send it read a plain array. */
    private static final int ALL = 1000;

    /** A field that also carries each new record's number on this host (the records host numbers its reports "testNo"), or null. */
    String numberField;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    private static Set<String> words(String text) {
        return new HashSet<>(Arrays.asList(text.split(" ")));
    }

    /** Puts the seed records of one host: {"table": [records]}. */
    synchronized void seed(JsonObject seed) {
        if (seed == null) return;
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement record : table.getValue().getAsJsonArray()) {
                JsonObject copy = record.getAsJsonObject().deepCopy();
                if (!copy.has("id")) copy.addProperty("id", String.valueOf(nextId++));
                table(table.getKey()).add(copy);
            }
        }
    }

    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The lower-case words of a path, camelCase split, "login" and "api" segments left out. */
    static List<List<String>> segments(String path) {
        List<List<String>> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals("login") || segment.equals("api")) continue;
            List<String> words = new ArrayList<>();
            for (String word : segment.split("(?<=[a-z0-9])(?=[A-Z])")) words.add(word.toLowerCase(Locale.ROOT));
            segments.add(words);
        }
        return segments;
    }

    static int verbOf(String word) {
        if (DELETE_WORDS.contains(word)) return DELETE;
        if (SAVE_WORDS.contains(word)) return SAVE;
        if (COUNT_WORDS.contains(word)) return COUNT;
        if (LIST_WORDS.contains(word)) return LIST;
        if (INFO_WORDS.contains(word)) return INFO;
        return 0;
    }

    static int rule(String path) {
        int last = 0, firstWriting = 0;
        for (List<String> segment : segments(path)) {
            for (String word : segment) {
                int verb = verbOf(word);
                if (verb != 0) last = verb;
                if ((verb == DELETE || verb == SAVE) && firstWriting == 0) firstWriting = verb;
            }
        }
        if (firstWriting == 0 && last == INFO && isCollection(path)) return LIST;
        return firstWriting != 0 ? firstWriting : (last != 0 ? last : INFO);
    }

    private static boolean isCollection(String path) {
        return segments(path).stream().anyMatch(s -> !Collections.disjoint(s, COLLECTION_WORDS));
    }

    static String tableOf(String path) {
        List<String> name = new ArrayList<>();
        List<String> rest = new ArrayList<>();
        List<String> all = new ArrayList<>();
        int firstVerb = 0;
        boolean verbSegmentDone = false;
        for (List<String> segment : segments(path)) {
            boolean verbSegment = false;
            for (String word : segment) {
                int verb = verbOf(word);
                if (verb != 0) {
                    verbSegment |= firstVerb == 0;
                    if (firstVerb == 0) firstVerb = verb;
                } else if (!JOINING_WORDS.contains(word)) {
                    all.add(word);
                    if (firstVerb == 0) {
                        name.add(word);
                    } else if (verbSegment && !verbSegmentDone && firstVerb != COUNT && !name.contains(word)) {
                        rest.add(word);
                    }
                }
            }
            verbSegmentDone |= verbSegment;
        }
        if (name.size() <= 1) {
            name.addAll(rest);
        } else {
            // A verb segment that repeats the name's last word names a part of it: /hisDict/findDictUsage uses his.dict.usage.
            for (List<String> segment : segments(path)) {
                int at = segment.indexOf(name.get(name.size() - 1));
                if (at <= 0 || verbOf(segment.get(0)) == 0) continue;
                for (String word : segment.subList(at + 1, segment.size())) if (verbOf(word) == 0) name.add(word);
                break;
            }
        }
        for (int i = all.size() - 1; i >= 0 && (firstVerb != 0 || isCurve(path)); i--) {
            if (KINDS.containsKey(all.get(i))) return KINDS.get(all.get(i));
        }
        String table = String.join(".", name.isEmpty() ? all : name);
        return SAME_TABLE.getOrDefault(table, table);
    }

    /** A path ending in "curve" of a kind (/curve/blood/sugar/curve): the kind's answers as series of points. */
    private static boolean isCurve(String path) {
        return path.endsWith("/curve") && segments(path).stream().anyMatch(words -> !Collections.disjoint(words, KINDS.keySet()));
    }

    /** Answers a path by the general rules; owner is the signed-in caller's id, or null. */
    synchronized Reply answer(String path, JsonObject body, String owner) {
        List<JsonObject> table = table(tableOf(path));
        if (isCurve(path)) return Reply.ok(curve(matching(table, body, owner)));
        if (path.matches(".*/find/.*/every/day/(list|one)")) {
            // A month's days [{recordTime, num}] (list) or one day's records {list} (one): the
            // records with a time of their own (not the day they were saved on) in the body's recordTime month / day.
            String day = text(body.get("recordTime"));
            String prefix = "\"" + (path.endsWith("list") ? day.substring(0, Math.min(7, day.length())) : day);
            Map<String, Integer> days = new java.util.TreeMap<>();
            JsonArray records = new JsonArray();
            long kalTotal = 0;
            for (JsonObject record : matching(table, body, owner)) {
                JsonObject dated = record.deepCopy();
                dated.remove("createTime");
                String text = dated.toString();
                int at = text.indexOf(prefix);
                if (at < 0) continue;
                records.add(visible(record));
                if (record.has("kal")) kalTotal += Long.parseLong(text(record.get("kal")));
                days.merge(text.substring(at + 1, Math.min(text.length(), at + 11)), 1, Integer::sum);
            }
            JsonObject one = new JsonObject();
            one.add("list", records);
            one.addProperty("kalTotal", String.valueOf(kalTotal));
            JsonArray month = new JsonArray();
            days.forEach((date, num) -> {
                JsonObject count = new JsonObject();
                count.addProperty("recordTime", date);
                count.addProperty("num", String.valueOf(num));
                month.add(count);
            });
            return Reply.ok(path.endsWith("list") ? month : one);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (rule(path) == INFO && VALUE_WORDS.contains(last)) {
            double sum = 0;
            for (JsonObject record : matching(table, body, owner)) {
                JsonElement value = record.get(last);
                if (value != null && value.isJsonPrimitive() && value.getAsString().matches("-?\\d+(\\.\\d+)?")) sum += value.getAsDouble();
            }
            return Reply.ok(sum == Math.rint(sum) ? new JsonPrimitive((long) sum) : new JsonPrimitive(sum));
        }
        // A word after the verb that names a list of the record the body's id names answers that
        // list: /medicine/query/ref/index {medicineId} the medicine's instructions ("ref").
        JsonObject named = byId(table, body, owner, true);
        boolean afterVerb = false;
        for (String word : segments(path).stream().flatMap(List::stream).toArray(String[]::new)) {
            afterVerb |= verbOf(word) != 0;
            if (afterVerb && verbOf(word) == 0 && named != null && named.get(word) instanceof JsonArray) return Reply.ok(named.get(word).deepCopy());
        }
        int rule = rule(path);
        if (rule == LIST && last.equals("query") && !asksForMany(body)) rule = INFO;
        if (rule == INFO && body.size() == 1 && table.stream().anyMatch(r -> r.has("parentId"))) {
            // A get from a tree (records with a parentId) lists the children of the id it sends, by the whole parent id
            // (a street's "110101001" is no child of "110101"): /member/getAddress {areaId}.
            JsonObject children = new JsonObject();
            children.add("parentId", body.entrySet().iterator().next().getValue());
            List<JsonObject> found = matching(table, children, owner);
            found.removeIf(record -> !holdsAll(record, children));
            return Reply.ok(list(found, children));
        }
        switch (rule) {
            case SAVE:
                return Reply.ok(save(table, body, owner));
            case DELETE:
                return delete(table, body, owner);
            case COUNT:
                return Reply.ok(count(matching(table, body, owner)));
            case LIST:
                JsonObject grouped = grouped(table, body, owner);
                List<JsonObject> found = matching(table, body, owner);
                if (isCollection(path)) found = collection(path, found, owner);
                if (path.endsWith("/classify")) return Reply.ok(classify(found));
                return Reply.ok(grouped != null ? grouped : list(found, body));
            default:
                return info(table, body, owner);
        }
    }

    private List<JsonObject> collection(String path, List<JsonObject> found, String owner) {
        String word = segments(path).stream().flatMap(List::stream).filter(COLLECTION_WORDS::contains).findFirst().get();
        List<JsonObject> items = matching(table(word), new JsonObject(), owner);
        List<JsonObject> all = new ArrayList<>(items);
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonObject one = found.get(i).deepCopy();
            for (JsonObject item : items) {
                if (!text(item.get("itemId")).equals(text(one.get("itemId")))) continue;
                item.entrySet().forEach(field -> { if (!one.has(field.getKey())) one.add(field.getKey(), field.getValue()); });
            }
            all.add(one);
        }
        return all;
    }

    JsonObject save(List<JsonObject> table, JsonObject body, String owner) {
        JsonObject record = byId(table, body, owner, false);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", String.valueOf(nextId++));
            if (numberField != null) record.add(numberField, record.get("id"));
            record.addProperty("createTime",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            if (owner != null) record.addProperty(OWNER, owner);
            table.add(record);
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().startsWith("_")) {
                record.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        String[] status = END_STATUS.get(tables.entrySet().stream().filter(t -> t.getValue() == table)
                .map(Map.Entry::getKey).findFirst().orElse(""));
        if (status != null) {
            String end = text(record.get("endTime")), today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
            boolean ended = !text(record.get("stopTime")).isEmpty() || (end.matches("\\d{4}-.*") && end.compareTo(today) < 0);
            record.addProperty("status", status[ended ? 0 : 1]);
        }
        // A sport's calories, MET × kg × hours from its type's MET, the weight and its two times.
        if (record.has("typeMet") && record.has("weight")) {
            double hours = java.time.Duration.between(minute(record.get("startTimeString")), minute(record.get("endTimeString"))).toMinutes() / 60.0;
            record.addProperty("kal", String.valueOf(Math.round(Double.parseDouble(text(record.get("typeMet"))) * Double.parseDouble(text(record.get("weight"))) * hours)));
        }
        flattenItems(record);
        return visible(record);
    }

    /** A time "yyyy-MM-dd HH:mm[:ss]" to its minute. */
    private static java.time.LocalDateTime minute(JsonElement time) {
        return java.time.LocalDateTime.parse(text(time).substring(0, 16).replace(' ', 'T'));
    }

    /**
     * A record saved with items [{itemId, answer}] (or one item object, or as one item itself) is
     * read flat too: each answer as answer<itemId>, a single item's fields on the record; one
     * answering a measured item is listed in that kind's table too, its answer also under the kind's name.
     */
    private void flattenItems(JsonObject record) {
        JsonElement items = record.get("items");
        JsonArray each = new JsonArray();
        if (items != null && items.isJsonArray()) each = items.getAsJsonArray();
        if (items != null && items.isJsonObject()) each.add(items);
        if (items == null && record.has("itemId")) each.add(record.deepCopy());
        for (JsonElement item : each) {
            if (!item.isJsonObject()) continue;
            JsonObject one = item.getAsJsonObject();
            String itemId = text(one.get("itemId"));
            if (one.has("answer")) record.add("answer" + itemId, one.get("answer").deepCopy());
            for (String key : one.keySet()) {
                if (each.size() == 1 && !key.equals("id")) record.add(key, one.get(key).deepCopy());
            }
            String kind = ITEM_KINDS.get(itemId);
            if (kind == null) continue;
            if (one.has("answer")) record.add(kind.substring(kind.lastIndexOf('.') + 1), one.get("answer").deepCopy());
            if (table(kind).stream().noneMatch(r -> r == record)) table(kind).add(record);
        }
    }

    private Reply delete(List<JsonObject> table, JsonObject body, String owner) {
        JsonObject record = byId(table, body, owner, true);
        JsonArray removed = new JsonArray();
        if (record != null && owner != null && record.has(OWNER)) {
            table.remove(record);
            removed.add(visible(record));
        } else if (body.size() > 0) {
            for (Iterator<JsonObject> it = table.iterator(); it.hasNext(); ) {
                JsonObject each = it.next();
                if (owner != null && owner.equals(text(each.get(OWNER))) && holdsAll(each, body)) {
                    it.remove();
                    removed.add(visible(each));
                }
            }
        }
        if (removed.size() == 0) return Reply.error("记录不存在");
        return Reply.ok(removed.size() == 1 ? removed.get(0) : removed);
    }

    private Reply info(List<JsonObject> table, JsonObject body, String owner) {
        JsonObject record = byId(table, body, owner, true);
        // A host numbers its records once: an id or record number its table lacks names the record
        // of any table (a reminder's check by the reminder id, /test/result by testNo).
        for (String key : new String[] {"id", numberField}) {
            for (List<JsonObject> each : tables.values()) {
                for (JsonObject one : each) {
                    if (record == null && key != null && body.has(key) && sees(one, owner)
                            && text(one.get(key)).equals(text(body.get(key)))) record = one;
                }
            }
        }
        if (record != null && !secretsMatch(record, body)) return Reply.error("密码错误");
        if (record != null) return Reply.ok(visible(record));
        if (body.has("id")) return Reply.error("记录不存在");
        // An "...Id" value that names no record of the table, by id or under that name, finds none.
        for (String key : body.keySet()) {
            if (key.endsWith("Id") && !text(body.get(key)).isEmpty() && table.stream().noneMatch(r -> r.has(key))) return Reply.ok(new JsonObject());
        }
        List<JsonObject> found = matching(table, body, owner);
        return Reply.ok(found.isEmpty() ? new JsonObject() : visible(found.get(0)));
    }

    /** Each body field that the record keeps hidden under "_" + its name (a password) holds the same value. */
    private static boolean secretsMatch(JsonObject record, JsonObject body) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            JsonElement secret = record.get("_" + field.getKey());
            if (secret != null && !text(secret).equals(text(field.getValue()))) return false;
        }
        return true;
    }

    /** The record that the body's "id" names, else (when otherIds) one of its "...Id" / "ids" values. */
    private JsonObject byId(List<JsonObject> table, JsonObject body, String owner, boolean otherIds) {
        List<String> ids = new ArrayList<>();
        if (body.has("id")) ids.add(text(body.get("id")));
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String key = field.getKey();
            if (otherIds && !key.equals("id") && (key.endsWith("Id") || key.equals("ids"))) ids.add(text(field.getValue()));
        }
        for (String id : ids) {
            for (JsonObject record : table) {
                if (sees(record, owner) && id.equals(text(record.get("id")))) return record;
            }
            if (body.has("id")) return null;
        }
        return null;
    }

    List<JsonObject> matching(List<JsonObject> table, JsonObject body, String owner) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject record = table.get(i);
            if (sees(record, owner) && matches(record, body)) found.add(record);
        }
        return found;
    }

    private static boolean sees(JsonObject record, String owner) {
        return !record.has(OWNER) || text(record.get(OWNER)).equals(owner);
    }

    private static boolean matches(JsonObject record, JsonObject body) {
        for (Map.Entry<String, JsonElement> filter : body.entrySet()) {
            String key = filter.getKey();
            if (PAGE_KEYS.contains(key) || !filter.getValue().isJsonPrimitive()) continue;
            String value = text(filter.getValue());
            if (value.isEmpty()) continue;
            String lower = key.toLowerCase(Locale.ROOT);
            if (lower.contains("keyword") || lower.contains("search")) {
                if (!record.toString().contains(value)) return false;
            } else if (record.has(key) && !text(record.get(key)).startsWith(value)) {
                return false;
            }
        }
        return true;
    }

    /** The body pages or searches (/medicine/query, /search/query); a query without either names one record (…/rtc/room/query {roomId}). */
    private static boolean asksForMany(JsonObject body) {
        for (String key : body.keySet()) {
            String lower = key.toLowerCase(Locale.ROOT);
            if (PAGE_KEYS.contains(key) || lower.contains("keyword") || lower.contains("search")) return true;
        }
        return false;
    }

    private static boolean holdsAll(JsonObject record, JsonObject body) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!record.has(field.getKey()) || !text(record.get(field.getKey())).equals(text(field.getValue()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A list asked for several values at once (an array under a plural key, such as "parents"):
     * {value: the matching records whose singular field, or that plus "Code" or "Id", equals it}.
     */
    private JsonObject grouped(List<JsonObject> table, JsonObject body, String owner) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String key = field.getKey();
            if (!key.endsWith("s") || !field.getValue().isJsonArray()) continue;
            String one = key.substring(0, key.length() - 1);
            JsonObject grouped = new JsonObject();
            for (JsonElement value : field.getValue().getAsJsonArray()) {
                JsonArray found = new JsonArray();
                for (JsonObject record : matching(table, body, owner)) {
                    String own = text(record.has(one) ? record.get(one) : record.has(one + "Code") ? record.get(one + "Code") : record.get(one + "Id"));
                    if (own.equals(text(value))) found.add(visible(record));
                }
                grouped.add(text(value), found);
            }
            return grouped;
        }
        return null;
    }

    static JsonElement list(List<JsonObject> found, JsonObject body) {
        String pageText = first(body, "pageNum", "pageNo", "page");
        String sizeText = first(body, "pageSize", "rows", "size", "limit");
        if (sizeText == null) sizeText = "10";
        if (pageText == null || !(pageText + sizeText).matches("\\d+")) return visibleAll(found);
        int page = Math.max(1, Integer.parseInt(pageText));
        int size = Math.max(1, Integer.parseInt(sizeText));
        if (page == 1 && size >= ALL) return visibleAll(found);
        int from = Math.min(found.size(), (page - 1) * size);
        JsonObject paged = new JsonObject();
        JsonArray list = visibleAll(found.subList(from, Math.min(found.size(), from + size)));
        paged.add("list", list);
        paged.add("result", list);
        paged.add("data", list);
        paged.addProperty("total", found.size());
        paged.addProperty("pages", (found.size() + size - 1) / size);
        paged.addProperty("pageCount", (found.size() + size - 1) / size);
        paged.addProperty("pageNum", page);
        paged.addProperty("pageSize", size);
        paged.add("pageInfo", paged.deepCopy());
        return paged;
    }

    /** A classification: [{name: a "classify" value, subClass: the records that hold it}], in the records' order. */
    private static JsonArray classify(List<JsonObject> found) {
        Map<String, JsonObject> classes = new LinkedHashMap<>();
        for (JsonObject record : found) {
            JsonObject one = classes.computeIfAbsent(text(record.get("classify")), name -> {
                JsonObject made = new JsonObject();
                made.addProperty("name", name);
                made.add("subClass", new JsonArray());
                return made;
            });
            one.getAsJsonArray("subClass").add(visible(record));
        }
        JsonArray all = new JsonArray();
        classes.values().forEach(all::add);
        return all;
    }

    /**
     * Series of points, one per item the records answer (in the order first sent):
     * [{title, itemId, list: [{xValue: the day of recordTime, yValue: the answer}]}], oldest first.
     */
    private static JsonArray curve(List<JsonObject> found) {
        Map<String, JsonObject> series = new LinkedHashMap<>();
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonElement items = found.get(i).get("items");
            JsonArray each = items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
            if (items != null && items.isJsonObject()) each.add(items);
            for (JsonElement item : each) {
                JsonObject one = item.getAsJsonObject();
                JsonObject line = series.computeIfAbsent(text(one.get("itemId")), id -> {
                    JsonObject made = new JsonObject();
                    made.addProperty("title", text(one.get("itemTitle")));
                    made.addProperty("itemId", id);
                    made.add("list", new JsonArray());
                    return made;
                });
                JsonObject point = new JsonObject();
                String time = text(found.get(i).get("recordTime"));
                point.addProperty("xValue", time.length() >= 10 ? time.substring(0, 10) : time);
                point.addProperty("yValue", text(one.get("answer")));
                line.getAsJsonArray("list").add(point);
            }
        }
        JsonArray lines = new JsonArray();
        series.values().forEach(lines::add);
        return lines;
    }

    private static JsonObject count(List<JsonObject> found) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject record : found) {
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                JsonElement value = field.getValue();
                if (field.getKey().equals("id") || field.getKey().startsWith("_")) continue;
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    sums.merge(field.getKey(), value.getAsDouble(), Double::sum);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.addProperty("total", found.size());
        for (Map.Entry<String, Double> sum : sums.entrySet()) result.addProperty(sum.getKey(), sum.getValue());
        return result;
    }

    private static String first(JsonObject body, String... keys) {
        for (String key : keys) {
            if (body.has(key) && !text(body.get(key)).isEmpty()) return text(body.get(key));
        }
        return null;
    }

    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonObject visible(JsonObject record) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (!field.getKey().startsWith("_")) copy.add(field.getKey(), field.getValue().deepCopy());
        }
        return copy;
    }

    static JsonArray visibleAll(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) array.add(visible(record));
        return array;
    }

    /** One answer: code "200" (done), "500" (refused, with a message) or "-1" (sign in again). */
    static final class Reply {
        final String code;
        final String message;
        final JsonElement data;
        String token;

        Reply(String code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(JsonElement data) {
            return new Reply("200", "成功", data);
        }

        static Reply error(String message) {
            return new Reply("500", message, null);
        }
    }
}
