// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

public class RecipeManager {
    private static final Pattern FILE = Pattern.compile("([^/]+)/recipe/(.+)\\.json");
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();
    public RecipeManager() {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path p = Paths.get(entry);
            if (!Files.exists(p)) continue;
            try (FileSystem fs = Files.isDirectory(p) ? null : FileSystems.newFileSystem(p)) {
                Path data = (fs == null ? p : fs.getPath("/")).resolve("data");
                if (Files.isDirectory(data)) try (Stream<Path> files = Files.walk(data)) {
                    for (Path f : files.toList()) {
                        Matcher m = FILE.matcher(data.relativize(f).toString());
                        Recipe<?> r = m.matches() ? parse(JsonParser.parseString(Files.readString(f)).getAsJsonObject()) : null;
                        ResourceLocation id = r == null ? null : ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2));
                        if (r != null) byId.put(id, new RecipeHolder<>(id, r));
                    }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }
    /**
     * Builds only shaped, shapeless and smoking recipes; any other type gives null and is skipped,
     * where the real manager parses every registered recipe type.
     */
    private static Recipe<?> parse(JsonObject j) {
        JsonObject res = j.getAsJsonObject("result");
        ItemStack result = new ItemStack(item(res.get("id")), res.has("count") ? res.get("count").getAsInt() : 1);
        NonNullList<Ingredient> l = NonNullList.create();
        switch (j.get("type").getAsString()) {
            case "minecraft:crafting_shaped" -> {
                JsonArray pattern = j.getAsJsonArray("pattern");
                for (JsonElement row : pattern) for (char c : row.getAsString().toCharArray()) l.add(c == ' ' ? Ingredient.EMPTY : ingredient(j.getAsJsonObject("key").get(String.valueOf(c))));
                return new ShapedRecipe(pattern.get(0).getAsString().length(), pattern.size(), l, result);
            }
            case "minecraft:crafting_shapeless" -> {
                for (JsonElement e : j.getAsJsonArray("ingredients")) l.add(ingredient(e));
                return new ShapelessRecipe(result, l);
            }
            case "minecraft:smoking" -> { return new AbstractCookingRecipe(ingredient(j.get("ingredient")), result) {}; }
        }
        return null;
    }
    private static Item item(JsonElement id) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())); }
    private static Ingredient ingredient(JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        if (o.has("item")) return Ingredient.of(item(o.get("item")));
        TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString()));
        return new Ingredient(BuiltInRegistries.ITEM.stream().map(ItemStack::new).filter(s -> s.is(tag)).toArray(ItemStack[]::new));
    }
    public Collection<RecipeHolder<?>> getRecipes() { return byId.values(); }
    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
}
