// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/**
 * A configuration read from and written to YAML by SnakeYAML. An item stack is written as a
 * mapping tagged !item and read back as an item stack; an array comes back as a list.
 */
public class YamlConfiguration extends FileConfiguration {
    private static final Tag ITEM = new Tag("!item");

    /** An empty configuration when the file cannot be read. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws out of this stub, whereas Bukkit logs the error and returns an
        // empty configuration.
        Object data = yaml().load(reader);
        if (data instanceof Map)
            config.root = section((Map<?, ?>) data);
        return config;
    }

    public void save(File file) throws IOException {
        // Unlike Bukkit's save, this stub does not create the file's missing parent folders first.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            yaml().dump(root, writer);
        }
    }

    /** Keys become strings, so that "123" and 123 name the same entry. */
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new ItemConstructor(), new ItemRepresenter(options), options);
    }

    private static class ItemRepresenter extends Representer {
        ItemRepresenter(DumperOptions options) {
            super(options);
            representers.put(ItemStack.class, data -> {
                ItemStack item = (ItemStack) data;
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("type", item.getType().name());
                fields.put("amount", item.getAmount());
                // Bukkit instead writes an item stack as a map with a "==" key through its
                // serialization registry, not as a mapping tagged !item.
                return representMapping(ITEM, fields, DumperOptions.FlowStyle.FLOW);
            });
        }
    }

    private static class ItemConstructor extends SafeConstructor {
        ItemConstructor() {
            super(new LoaderOptions());
            yamlConstructors.put(ITEM, new AbstractConstruct() {
                @Override
                public Object construct(Node node) {
                    Map<Object, Object> fields = constructMapping((MappingNode) node);
                    return new ItemStack(Material.valueOf((String) fields.get("type")), (Integer) fields.get("amount"));
                }
            });
        }
    }
}
