package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the API server stand-in ({@link ApiStub}), one per host: the answers that gather several
 * tables of the host's {@link RecordStore} into the shape their screens read, computed from what
 * was saved and the seed, and the caller's own marks on shared records:
 * - a follow (save under user/care/X) answers its own id; X's records carry isCare 1 and careId
 *   for the caller who follows them;
 * - a channel index: the articles (listReturnVo) and the channels the caller follows (listChannelVo);
 * - a get/info of several records by code (advertising): every matching record, as an array;
 * - a recipe plan (recipes list): the seed recipes by meal category (categoryVoList) with their
 *   energy, and the day's intake;
 * - a day's dietary record (info): the caller's foods saved that day, by meal, with the totals;
 * - today's step ranking (step/today/all): every user's latest steps today, most first, paged;
 *   step records carry voteNum (the likes saved on them) and isVoted for the caller;
 * - a collect (collect/save) answers its own id; articles, courses and search rows (the details of articles,
 *   courses, videos and voices) carry voteNum and isVote (the likes of their type), commentNum (the
 *   comments their list shows) and, for the caller who collected them (an article or a course by the code
 *   its detail collects with, optCode), isCollect 1 and collectId; the caller's collects list as the articles and
 *   courses they collected (collectType their code, collectId their own id);
 * - a channel's info (channel/info) carries its courses (coursesList), as its course list (courses/list by channelId) shows them;
 * - a self-diagnosis record (user/diagnosis/record/save): stored, with the diagnoses its chosen
 *   options point to (wResultList);
 * - a training video comment (cdms/train/comments/save): stamped in epoch milliseconds, as its list reads it;
 * - an answered questionnaire (fp/record/add/old, a plan's by qId or a reminder's by id): stored with its
 *   questionnaire's title and type (qTitle, qType, fpName), its questions with their answers (questionBean), its
 *   createTime and, when it sends no recordTime, that time, in epoch milliseconds, as the records list and detail read them;
 * - a check or an assay written for a reminder (add on examine or assay, the reminder's id): stored titled by the
 *   reminder, its day as resultTime (an assay's applyAssayTime) in epoch milliseconds and its remark as the result (resultDescn), as the checks list and detail read them;
 * - the live forum (video/find/page/by/type): the live rooms only (the videos with an rtcRoomId);
 * - joining an activity (activity/in) marks it joined (isIn 1) for the caller, leaving it (a delete on
 *   activity) takes the mark back, and "my" activities are the ones the caller joined.
 * - the health summary (health/summary/.../fp/info): the base info (physiologicalNew) as the caller's
 *   latest answer of each base body item, saved alone or with others (blood pressure).
 * Every other path is left to the general rules (null).
 */
final class Summaries {

    /** The type the app sends its likes (optType) and comments (resType) on an article or a course with. */
    private static final Map<String, String> RES_TYPES = Map.of("article", "111001", "courses", "110001");
    /** The code (optCode) the app collects an article or a course with: a collect marks only records of its own kind. */
    private static final Map<String, String> COLLECT_CODES = Map.of("article", "3010900101002", "courses", "3010900101003");

    /** The base body items (by itemId) and the fields the health summary's base info names them by. */
    private static final Map<String, String> BASE_ITEMS = Map.of("77", "itemValueHeight", "78", "itemValueWeight",
            "170", "itemValueTemperature", "171", "itemValueHeartRate", "172", "itemValueBreathe", "173", "itemValueWaist",
            "174", "itemValueButtocks", "14470", "itemValueUrine", "690", "itemValueSystolicPressure", "691", "itemValueDiastolicPressure");

    private final RecordStore store;

    Summaries(RecordStore store) {
        this.store = store;
    }

    RecordStore.Reply answer(String path, JsonObject body, String owner) {
        String table = RecordStore.tableOf(path);
        int rule = RecordStore.rule(path);
        if ((table.startsWith("user.care.") || table.equals("collect")) && rule == RecordStore.SAVE) {
            return RecordStore.Reply.ok(store.save(store.table(table), body, owner).get("id"));
        }
        if (path.equals("/channel/index")) {
            JsonObject index = new JsonObject();
            index.add("listReturnVo", RecordStore.visibleAll(store.matching(store.table("article"), new JsonObject(), owner)));
            JsonArray followed = new JsonArray();
            for (JsonElement channel : marked(RecordStore.visibleAll(store.table("channel")), "channel", owner).getAsJsonArray()) {
                if (channel.getAsJsonObject().has("careId")) followed.add(channel);
            }
            index.add("listChannelVo", followed);
            return RecordStore.Reply.ok(index);
        }
        if (table.equals("health.summary") && path.endsWith("/fp/info")) {
            JsonObject latest = new JsonObject();
            for (String kind : new String[] {"fp.user.record", "blood.pressure"}) {
                for (JsonObject record : store.matching(store.table(kind), body, owner)) {
                    BASE_ITEMS.forEach((itemId, field) -> {
                        if (!latest.has(field) && record.has("answer" + itemId)) latest.add(field, record.get("answer" + itemId).deepCopy());
                    });
                }
            }
            JsonObject summary = new JsonObject();
            summary.add("physiologicalNew", latest);
            return RecordStore.Reply.ok(summary);
        }
        if (table.equals("advertising")) {
            return RecordStore.Reply.ok(RecordStore.visibleAll(store.matching(store.table(table), body, owner)));
        }
        if (table.equals("recipes.health") && rule == RecordStore.LIST) {
            JsonObject plan = plan();
            JsonObject day = day(RecordStore.text(body.get("createDate")), owner);
            for (String total : new String[] {"Kcal", "Cn", "Pn", "Fn"}) {
                plan.add("intakeTotal" + total, day.get("recipesTotal" + total));
            }
            return RecordStore.Reply.ok(plan);
        }
        if (table.equals("user.dietary.record") && rule == RecordStore.INFO) {
            return RecordStore.Reply.ok(day(RecordStore.text(body.get("recordDate")), owner));
        }
        if (table.equals("user.step.today")) {
            return RecordStore.Reply.ok(RecordStore.list(ranking(owner), body));
        }
        if (table.equals("user.diagnosis.record") && rule == RecordStore.SAVE) {
            JsonObject saved = store.save(store.table(table), body, owner);
            saved.add("wResultList", diagnoses(body));
            return RecordStore.Reply.ok(saved);
        }
        if (table.equals("cdms.train.comments") && rule == RecordStore.SAVE) {
            JsonObject saved = store.save(store.table(table), body, owner);
            for (JsonObject record : store.table(table)) {
                if (record.get("id").equals(saved.get("id"))) record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            }
            saved.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            return RecordStore.Reply.ok(saved);
        }
        if (table.equals("fp.record") && path.endsWith("/add/old")) {
            JsonObject answered = body.deepCopy();
            String asked = RecordStore.text(body.has("qId") ? body.get("qId") : body.get("id"));
            for (JsonObject questionnaire : store.table(body.has("qId") ? "fp.questionnaire" : "fp.remind.questionnare")) {
                if (!RecordStore.text(questionnaire.get("id")).equals(asked)) continue;
                answered.add("qTitle", questionnaire.get("title"));
                answered.add("qType", questionnaire.get("fpType"));
                answered.add("fpName", questionnaire.get("title"));
                answered.add("questionBean", answers(questionnaire, body));
            }
            if (!answered.has("recordTime")) answered.addProperty("recordTime", String.valueOf(System.currentTimeMillis()));
            answered.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            return RecordStore.Reply.ok(store.save(store.table(table), answered, owner));
        }
        if ((table.equals("examine") || table.equals("assay")) && rule == RecordStore.SAVE) {
            JsonObject written = body.deepCopy();
            for (JsonObject reminder : store.table("order.sign")) {
                if (RecordStore.text(reminder.get("id")).equals(RecordStore.text(body.get("id")))) written.add("title", reminder.get("qTitle"));
            }
            written.addProperty(table.equals("assay") ? "applyAssayTime" : "resultTime", String.valueOf(java.time.LocalDate.parse(RecordStore.text(body.get("recordTime")).substring(0, 10))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            written.add("resultDescn", body.get("remark"));
            return RecordStore.Reply.ok(store.save(store.table(table), written, owner));
        }
        if (table.equals("video") && path.endsWith("/page/by/type")) {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject video : store.matching(store.table(table), body, owner)) {
                if (video.has("rtcRoomId")) rooms.add(video);
            }
            return RecordStore.Reply.ok(RecordStore.list(rooms, body));
        }
        if (table.equals("activity") && path.contains("/in/")) {
            return RecordStore.Reply.ok(store.save(store.table("activity.in"), body, owner));
        }
        if (table.equals("activity") && rule == RecordStore.DELETE) {
            boolean left = store.table("activity.in").removeIf(join -> owner != null && owner.equals(RecordStore.text(join.get(RecordStore.OWNER)))
                    && RecordStore.text(join.get("activityId")).equals(RecordStore.text(body.has("recordId") ? body.get("recordId") : body.get("id"))));
            return left ? RecordStore.Reply.ok(new JsonObject()) : RecordStore.Reply.error("记录不存在");
        }
        if (table.equals("activity") && path.endsWith("/my")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject activity : store.matching(store.table(table), new JsonObject(), owner)) {
                if (joined(RecordStore.text(activity.get("id")), owner)) mine.add(activity);
            }
            return RecordStore.Reply.ok(marked(RecordStore.list(mine, body), table, owner));
        }
        if (table.equals("channel") || table.equals("user.step") || table.equals("activity") || table.equals("collect") || RES_TYPES.containsKey(table) || table.equals("search")) {
            RecordStore.Reply reply = store.answer(path, body, owner);
            if (reply.data != null) marked(reply.data, table, owner);
            if (table.equals("channel") && rule == RecordStore.INFO && reply.data != null) {
                JsonObject courses = new JsonObject();
                courses.add("channelId", body.get("id"));
                reply.data.getAsJsonObject().add("coursesList", marked(RecordStore.visibleAll(store.matching(store.table("courses"), courses, owner)), "courses", owner));
            }
            return reply;
        }
        return null;
    }

    /** Marks the records in an answer (an array, a page or one record) with the caller's follows / the likes, comments and collects on them. */
    private JsonElement marked(JsonElement data, String table, String owner) {
        if (data.isJsonArray()) {
            for (JsonElement each : data.getAsJsonArray()) marked(each, table, owner);
        } else if (data.isJsonObject()) {
            JsonObject record = data.getAsJsonObject();
            if (record.has("list")) {
                marked(record.get("list"), table, owner);
                return data;
            }
            String id = RecordStore.text(record.get("id"));
            if (table.equals("activity")) {
                if (joined(id, owner)) record.addProperty("isIn", "1");
            } else if (table.equals("channel")) {
                for (JsonObject care : store.matching(store.table("user.care.channel"), new JsonObject(), owner)) {
                    if (owner != null && id.equals(RecordStore.text(care.get("channelId")))) {
                        record.addProperty("isCare", 1);
                        record.add("careId", care.get("id"));
                    }
                }
            } else if (table.equals("collect")) {
                // A collect lists as what it collected: its code as collectType, its own id as collectId.
                record.add("collectId", record.get("id"));
                record.add("collectType", record.get("optCode"));
                COLLECT_CODES.forEach((kind, code) -> {
                    for (JsonObject collected : store.table(kind)) {
                        if (code.equals(RecordStore.text(record.get("optCode"))) && RecordStore.text(record.get("resId")).equals(RecordStore.text(collected.get("id")))) {
                            RecordStore.visible(collected).entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
                        }
                    }
                });
            } else {
                String type = RES_TYPES.get(table);
                int votes = 0;
                boolean voted = false;
                for (JsonObject vote : store.table("vote")) {
                    if (id.equals(RecordStore.text(vote.get("resId"))) && (type == null || type.equals(RecordStore.text(vote.get("optType"))))) {
                        votes++;
                        voted |= owner != null && owner.equals(RecordStore.text(vote.get(RecordStore.OWNER)));
                    }
                }
                record.addProperty("voteNum", String.valueOf(votes));
                record.addProperty(table.equals("user.step") ? "isVoted" : "isVote", voted ? "1" : "0");
                if (table.equals("user.step")) return data;
                JsonObject listed = new JsonObject();
                listed.addProperty("resId", id);
                if (type != null) listed.addProperty("resType", type);
                record.addProperty("commentNum", String.valueOf(store.matching(store.table("comments"), listed, owner).size()));
                record.addProperty("isCollect", "0");
                for (JsonObject collect : store.matching(store.table("collect"), new JsonObject(), owner)) {
                    if (owner != null && id.equals(RecordStore.text(collect.get("resId")))
                            && (!COLLECT_CODES.containsKey(table) || COLLECT_CODES.get(table).equals(RecordStore.text(collect.get("optCode"))))) {
                        record.addProperty("isCollect", "1");
                        record.add("collectId", collect.get("id"));
                    }
                }
            }
        }
        return data;
    }

    /** The diagnoses the chosen options point to (seed: an option's diagnosisTitle and score), by total score, most first. */
    private JsonArray diagnoses(JsonObject body) {
        Map<String, Integer> scores = new LinkedHashMap<>();
        JsonArray answers = body.has("questionList") ? body.getAsJsonArray("questionList") : new JsonArray();
        for (JsonElement each : answers) {
            JsonObject answer = each.getAsJsonObject();
            List<String> chosen = java.util.Arrays.asList(RecordStore.text(answer.get("answer")).split(","));
            for (JsonObject question : store.table("symptom.question")) {
                if (!RecordStore.text(question.get("id")).equals(RecordStore.text(answer.get("id"))) || !question.has("optionList")) continue;
                for (JsonElement option : question.getAsJsonArray("optionList")) {
                    JsonObject picked = option.getAsJsonObject();
                    if (chosen.contains(RecordStore.text(picked.get("id"))) && picked.has("diagnosisTitle")) {
                        scores.merge(RecordStore.text(picked.get("diagnosisTitle")), (int) number(picked.get("score")), Integer::sum);
                    }
                }
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray results = new JsonArray();
        for (Map.Entry<String, Integer> each : ranked) {
            JsonObject result = new JsonObject();
            result.addProperty("diagnosisTitle", each.getKey());
            result.addProperty("totalScore", each.getValue());
            result.addProperty("oddsNumber", String.valueOf(each.getValue()));
            results.add(result);
        }
        return results;
    }

    /** A questionnaire's questions, each with the answer saved for it (the body's ids and answers, side by side). */
    private static JsonArray answers(JsonObject questionnaire, JsonObject body) {
        JsonArray questions = questionnaire.getAsJsonArray("questionBean").deepCopy();
        JsonArray ids = body.getAsJsonArray("ids");
        for (JsonElement question : questions) {
            for (int i = 0; i < ids.size(); i++) {
                if (RecordStore.text(ids.get(i)).equals(RecordStore.text(question.getAsJsonObject().get("id")))) question.getAsJsonObject().add("answer", body.getAsJsonArray("answers").get(i));
            }
        }
        return questions;
    }

    private boolean joined(String activityId, String owner) {
        for (JsonObject join : store.matching(store.table("activity.in"), new JsonObject(), owner)) {
            if (activityId.equals(RecordStore.text(join.get("activityId")))) return true;
        }
        return false;
    }

    /** The seed recipes by meal category, with each meal's energy and the plan's totals. */
    private JsonObject plan() {
        List<JsonObject> meals = new ArrayList<>();
        for (JsonObject category : store.table("recipes.category")) {
            JsonObject meal = new JsonObject();
            meal.add("typeCode", category.get("code"));
            meal.add("typeTitle", category.get("name"));
            JsonArray recipes = new JsonArray();
            for (JsonObject recipe : store.table("recipes")) {
                if (RecordStore.text(recipe.get("categoryCode")).equals(RecordStore.text(category.get("code")))) {
                    JsonObject shown = RecordStore.visible(recipe);
                    shown.add("coverUrl", recipe.get("picUrl"));
                    recipes.add(shown);
                }
            }
            meal.add("recipesVos", recipes);
            meals.add(meal);
        }
        return totals(meals);
    }

    /** The caller's foods saved for one day, by meal (recipesVos: the recipe with the amount and energy eaten). */
    private JsonObject day(String date, String owner) {
        Map<String, JsonObject> meals = new LinkedHashMap<>();
        JsonObject filter = new JsonObject();
        filter.addProperty("recordDate", date);
        List<JsonObject> saved = store.matching(store.table("user.dietary.record"), filter, owner);
        for (int i = saved.size() - 1; i >= 0; i--) {
            JsonObject record = saved.get(i);
            String type = RecordStore.text(record.get("typeCode"));
            JsonObject meal = meals.computeIfAbsent(type, t -> {
                JsonObject m = new JsonObject();
                m.addProperty("typeCode", t);
                for (JsonObject name : store.table("data.menum")) {
                    if (t.equals(RecordStore.text(name.get("code")))) m.add("typeTitle", name.get("name"));
                }
                m.add("recipesVos", new JsonArray());
                return m;
            });
            if (!record.has("recipesList")) continue;
            for (JsonElement eaten : record.getAsJsonArray("recipesList")) {
                JsonObject food = eaten.getAsJsonObject();
                JsonObject shown = new JsonObject();
                for (JsonObject recipe : store.table("recipes")) {
                    if (RecordStore.text(recipe.get("id")).equals(RecordStore.text(food.get("recipesId")))) shown = RecordStore.visible(recipe);
                }
                shown.add("id", food.get("recipesId"));
                shown.add("content", food.get("intakeNum"));
                shown.add("energy", food.get("intakeEnergy"));
                meal.getAsJsonArray("recipesVos").add(shown);
            }
        }
        JsonObject day = totals(new ArrayList<>(meals.values()));
        JsonObject plan = plan();
        day.add("intakeTotalKcal", plan.get("recipesTotalKcal"));
        return day;
    }

    /**
     * {categoryVoList: meals, recipesTotalKcal/Cn/Pn/Fn}: each meal's energy (mealEnergy) and the sums over
     * its recipes (carbohydrate, protein and fat from each recipe's per-100 "expand", scaled by its amount).
     */
    private static JsonObject totals(List<JsonObject> meals) {
        String[] names = {"Kcal", "Cn", "Pn", "Fn"};
        double[] sums = new double[4];
        JsonArray list = new JsonArray();
        for (JsonObject meal : meals) {
            double energy = 0;
            for (JsonElement each : meal.getAsJsonArray("recipesVos")) {
                JsonObject recipe = each.getAsJsonObject();
                energy += number(recipe.get("energy"));
                double amount = recipe.has("content") ? number(recipe.get("content")) : 100;
                JsonObject expand = recipe.has("expand") ? JsonParser.parseString(RecordStore.text(recipe.get("expand"))).getAsJsonObject() : new JsonObject();
                for (int i = 1; i < 4; i++) sums[i] += number(expand.get(names[i].toLowerCase(Locale.ROOT))) * amount / 100;
            }
            meal.addProperty("mealEnergy", format(energy));
            sums[0] += energy;
            list.add(meal);
        }
        JsonObject result = new JsonObject();
        result.add("categoryVoList", list);
        for (int i = 0; i < 4; i++) result.addProperty("recipesTotal" + names[i], format(sums[i]));
        return result;
    }

    /** Today's step records of every user, each user's latest, most steps first, ranked and marked. */
    private List<JsonObject> ranking(String owner) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject step : store.table("user.step")) {
            if (RecordStore.text(step.get("createDate")).startsWith(today)) latest.put(RecordStore.text(step.get(RecordStore.OWNER)), step);
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (Map.Entry<String, JsonObject> each : latest.entrySet()) {
            JsonObject row = RecordStore.visible(each.getValue());
            for (JsonObject user : store.table("user")) {
                if (each.getKey().equals(RecordStore.text(user.get("id")))) {
                    row.add("userName", user.get("nickName"));
                    row.add("headPic", user.get("headPic"));
                }
            }
            ranked.add((JsonObject) marked(row, "user.step", owner));
        }
        ranked.sort((a, b) -> Double.compare(number(b.get("stepNum")), number(a.get("stepNum"))));
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).addProperty("rank", String.valueOf(i + 1));
        return ranked;
    }

    private static double number(JsonElement value) {
        String text = RecordStore.text(value);
        return text.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(text) : 0;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }
}
