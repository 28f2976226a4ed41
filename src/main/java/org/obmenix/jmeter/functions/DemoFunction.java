package org.obmenix.jmeter.functions;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.apache.jmeter.functions.AbstractFunction;
import org.apache.jmeter.functions.InvalidVariableException;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.jmeter.samplers.Sampler;
import org.apache.jmeter.threads.JMeterVariables;

public class DemoFunction extends AbstractFunction {
    private static final String KEY = "__getObjectValue";
    private Object[] values;
    private static final List<String> desc = new LinkedList<>();
    static {
        desc.add("对象通过键获取值 ex:${__getObjectValue(group.name)}");
    }

    /**
     * For "variable.key", parses the JMeter variable as a JSON object and returns the value under key;
     * any other input is returned unchanged.
     */
    @Override
    public String execute(SampleResult sampleResult, Sampler sampler) throws InvalidVariableException {
        // values is filled by setParameters, so this call fails if execute runs before parameters
        // are set.
        String sourceString = ((CompoundVariable) values[0]).execute();
        if(sourceString.contains(".")){
            // The input is split on every dot, but only the first two segments are used, so
            // "a.b.c" reads key "b" of variable "a".
            String[] split = sourceString.split("\\.", -1);
            JMeterVariables jMeterVariables = getVariables();
            String objectStr = jMeterVariables.get(split[0]);
            JSONObject jsonObject = JSONObject.isValidObject(objectStr) ? JSONObject.parseObject(objectStr) : null;
            // A variable that is unset or not a JSON object, or a key that is absent or null,
            // yields an empty string.
            if(jsonObject != null && jsonObject.get(split[1]) != null){
                return jsonObject.get(split[1]).toString();
            }
            return "";
        } else {
            return sourceString;
        }
    }

    @Override
    public void setParameters(Collection<CompoundVariable> collection) throws InvalidVariableException {
        // Exactly one argument is accepted, and JMeter rejects any other count.
        checkParameterCount(collection, 1);
        values = collection.toArray();
    }

    @Override
    public String getReferenceKey() {
        return KEY;
    }

    @Override
    public List<String> getArgumentDesc() {
        return desc;
    }
}
