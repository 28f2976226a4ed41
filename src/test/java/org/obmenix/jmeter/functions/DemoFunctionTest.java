/*
 * Tests DemoFunction, which takes one argument of the form variable.key and returns that key's
 * value from a JMeter variable holding a JSON object. setUp installs fresh variables before each
 * test, and call builds a one-parameter function and runs it. The cases cover lookups, plain text,
 * missing or non-object values, and rejection of a second argument.
 */
package org.obmenix.jmeter.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.apache.jmeter.functions.InvalidVariableException;
import org.apache.jmeter.threads.JMeterContextService;
import org.apache.jmeter.threads.JMeterVariables;
import org.junit.Before;
import org.junit.Test;

public class DemoFunctionTest {
    @Before
    public void setUp() {
        JMeterVariables vars = new JMeterVariables();
        vars.put("text", "not json");
        vars.put("list", "[1,2]");
        vars.put("group", "{\"name\":\"payments\",\"size\":3,\"nil\":null}");
        // JMeterContextService keeps one context per thread, so these variables are seen only by
        // code running on this test thread.
        JMeterContextService.getContext().setVariables(vars);
    }

    private static String call(String argument) throws InvalidVariableException {
        DemoFunction function = new DemoFunction();
        function.setParameters(Arrays.asList(new CompoundVariable(argument)));
        // Both the previous result and the sampler are null; these cases pass without either.
        return function.execute(null, null);
    }

    @Test
    public void readsValueOfJsonObjectVariable() throws InvalidVariableException {
        assertEquals("payments", call("group.name"));
        assertEquals("3", call("group.size"));
    }

    @Test
    public void textWithoutDotOrMissingValueAndArgumentCount() throws InvalidVariableException {
        assertEquals("just words", call("just words"));
        // Each of these gives empty text: an unknown variable, an absent key, a JSON null, a value
        // that is not JSON, and a JSON array.
        assertEquals("", call("nobody.name"));
        assertEquals("", call("group.none"));
        assertEquals("", call("group.nil"));
        assertEquals("", call("text.name"));
        assertEquals("", call("list.name"));
        try {
            // Two parameters must be rejected by setParameters itself, so fail marks the case
            // where no exception came.
            new DemoFunction().setParameters(Arrays.asList(new CompoundVariable("a"), new CompoundVariable("b")));
            fail();
        } catch (InvalidVariableException expected) {
        }
    }
}
