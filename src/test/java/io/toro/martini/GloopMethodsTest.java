package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class GloopMethodsTest {

    @Test
    void dynamicModelToMapModelArrayAndBack() {
        GloopModel dynamic = (GloopModel) JsonMethods.jsonStringToGloopObject("{\"TORO\":\"Cloud\",\"n\":2,\"sub\":{\"x\":true}}");
        GloopModel entries = GloopMethods.dynamicModelToMapModelArray(dynamic);
        assertEquals("{\"output\":[{\"name\":\"TORO\",\"value\":\"Cloud\"},{\"name\":\"n\",\"value\":2},"
                + "{\"name\":\"sub\",\"value\":{\"x\":true}}]}", JsonMethods.gloopObjectToJsonString(entries));

        GloopModel back = GloopMethods.mapModelArrayToDynamicModel(entries.get("output"));
        assertEquals("{\"TORO\":\"Cloud\",\"n\":2,\"sub\":{\"x\":true}}", JsonMethods.gloopObjectToJsonString(back));
    }

    @Test
    void runScriptletSeesAndSetsContextVariables() {
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            context.getCurrentVariableContext().put("name", "Ann");
            assertEquals("Hello Ann", GloopMethods.runScriptlet("greeting = 'Hello ' + name", context));
            assertEquals("{\"name\":\"Ann\",\"greeting\":\"Hello Ann\"}", GloopMethods.contextToJsonString(context));
        }
    }

    @Test
    void modelsKeepTheirChildrenAndConvertBeans() {
        GloopModel output = GloopObject.fromGloopDoc("output{\n  limit{\n    offset:long\n  }\n  items[]{\n    name\n  }\n}");
        GloopModel limit = output.get("limit");
        assertSame(limit, output.get("limit$Gloop"));
        assertNull(limit.getValue());
        limit.put("offset", 5);
        assertSame(limit, limit.getValue());

        GloopModel items = output.get("items");
        items.leftShift(new Item("a"));
        GloopModel copy = items.clone();
        copy.put("name", "b");
        items.leftShift(copy);
        assertEquals("{\"limit\":{\"offset\":5},\"items\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", output.asJson(false, false));
        assertEquals("b", items.getValue(Item[].class)[1].getName());
        assertEquals(2, ((List<?>) items.getValue()).size());
    }

    public static class Item {
        private String name;

        public Item() {
        }

        Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
