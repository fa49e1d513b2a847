/*
 * Decides whether a view should be shown by evaluating a postfix list of Condition objects and
 * passing the outcome to a VisibilityTarget. The constructor points the target at the root view,
 * subscribes to each condition that carries a SelectionHost, and posts a first evaluation to the
 * view, so the result is recomputed whenever a referenced input changes value. Evaluation walks
 * the list once, pushing operands and replacing each operator and its two operands with a new
 * "bool" Condition. The value left on top decides visibility, with 1 meaning shown and -1 hidden,
 * and NumericPairCheck gates the ordering comparisons.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;

import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.main.profile.Condition;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@Metadata
public final class ConditionEvaluator {
    /**
     * Operand stack for one evaluation pass; it holds both input conditions and the "bool" results
     * built for operators.
     */
    private final LinkedList<Condition> stack;

    private final SelectValueListener valueListener;

    /**
     * Conditions in postfix order, each operator following its two operands, e.g. [reference A,
     * value "18", operator gteq] tests A >= 18.
     */
    private final List<Condition> conditions;

    /**
     * Receives the final result; its target is the root view, set in the constructor.
     */
    private final VisibilityTarget operator;

    private final View rootView;

    public ConditionEvaluator(
        View toView,
        List<? extends Condition> conditions,
        VisibilityTarget operator
    ) {
        Intrinsics.checkParameterIsNotNull(toView, "toView");
        Intrinsics.checkParameterIsNotNull(conditions, "conditions");
        Intrinsics.checkParameterIsNotNull(operator, "operator");
        stack = new LinkedList<>();

        // Any value change in a subscribed host reruns the whole evaluation; the host and value
        // are only null-checked, never otherwise used.
        valueListener = new SelectValueListener() {
            @Override
            public final void onValueChanged(
                SelectionHost view,
                String value
            ) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(value, "value");
                evaluate(ConditionEvaluator.this);
            }
        };
        this.rootView = toView;
        this.conditions = (List<Condition>) conditions;
        this.operator = operator;
        View view = this.rootView;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Assigned before the first evaluation so setVisibility has a view to act on.
        this.operator.target = view;

        Iterator<Condition> iterator = this.conditions.iterator();

        while (iterator.hasNext()) {
            Condition condition = iterator.next();
            SelectionHost host;
            // Only conditions that have a host get the listener; plain literal operands have no
            // host and need none.
            if ((host = condition.getView()) != null) {
                host.addListener((SelectValueListener) valueListener);
            }
        }

        // Deferred through the view's message queue, so the first visibility is applied after
        // construction returns rather than from inside the constructor.
        rootView.post((Runnable) (new Runnable() {
            public final void run() {
                evaluate(ConditionEvaluator.this);
            }
        }));
    }

    // Evaluates the conditions as a postfix expression and shows the view only when the result is true.
    public static final void evaluate(ConditionEvaluator evaluator) {
        // Cleared first because an early exit below returns with items still on the stack, which
        // would otherwise leak into the next run.
        evaluator.stack.clear();
        Iterator<Condition> iterator = evaluator.conditions.iterator();
        conditionLoop:
        while (iterator.hasNext()) {
            Condition c = iterator.next();
            String ty2 = c.getType();
            if (ty2 != null) {
                switch (ty2) {
                    case "operator":
                        // The right operand lies on top of the stack.
                        Condition o2 = (Condition) evaluator.stack.pop();
                        Condition o1 = (Condition) evaluator.stack.pop();
                        // A "reference" operand reads the current value from its host on every
                        // pass, while any other operand uses its stored value.
                        String v1 = Intrinsics.areEqual(o1.getType(), "reference") ? o1.getView().getValue() : o1.getValue();
                        String v2 = Intrinsics.areEqual(o2.getType(), "reference") ? o2.getView().getValue() : o2.getValue();
                        Condition ret = new Condition();
                        ret.setType("bool");
                        System.out.println((Object) ("o1=" + o1 + ",v1=" + v1 + ", o2=" + o2 + ",v2=" + v2 + ", operator=" + c));
                        boolean r;
                        // With a null or unrecognized operator value, ret keeps no value; if it
                        // ends on top, Boolean.parseBoolean(null) is false and the view is hidden.
                        String operatorValue = c.getValue();
                        if (operatorValue != null) {
                            switch (operatorValue) {
                                case "and":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    // Both sides must pass isBooleanString; otherwise "false" is
                                    // pushed and the labelled break ends the whole walk, so later
                                    // conditions are skipped and the final result is false.
                                    if (OysterExtensionsKt.isBooleanString(v1)) {
                                        Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                        if (OysterExtensionsKt.isBooleanString(v2)) {
                                            if (Boolean.parseBoolean(v1) && Boolean.parseBoolean(v2)) {
                                                r = true;
                                            } else {
                                                r = false;
                                            }

                                            ret.setValue(String.valueOf(r));
                                            // This break leaves only the inner switch, so the
                                            // result is pushed further down.
                                            break;
                                        }
                                    }

                                    ret.setValue("false");
                                    evaluator.stack.push(ret);
                                    break conditionLoop;
                                // Same rule as "and": a side that fails isBooleanString ends
                                // evaluation with false.
                                case "or":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    if (OysterExtensionsKt.isBooleanString(v1)) {
                                        Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                        if (OysterExtensionsKt.isBooleanString(v2)) {
                                            if (Boolean.parseBoolean(v1) || Boolean.parseBoolean(v2)) {
                                                r = true;
                                            } else {
                                                r = false;
                                            }

                                            ret.setValue(String.valueOf(r));
                                            break;
                                        }
                                    }

                                    ret.setValue("false");
                                    evaluator.stack.push(ret);
                                    break conditionLoop;
                                case "eq":
                                    // Plain null-safe string equality, so "1" and "1.0" differ and
                                    // two null values count as equal.
                                    r = Intrinsics.areEqual((Object) v1, (Object) v2);
                                    ret.setValue(String.valueOf(r));
                                    break;
                                case "neq":
                                    r = !Intrinsics.areEqual((Object) v1, (Object) v2);
                                    ret.setValue(String.valueOf(r));
                                    break;
                                case "gt":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                    // Compares as doubles when isNumeric accepts both, e.g. "10"
                                    // gt "9" gives 10.0 > 9.0, "true"; if either side fails,
                                    // "false" is pushed and evaluation stops as for "and".
                                    if (NumericPairCheck.bothNumeric(v1, v2)) {
                                        ret.setValue(String.valueOf(Double.parseDouble(v1) > Double.parseDouble(v2)));

                                    } else {
                                        ret.setValue("false");
                                        evaluator.stack.push(ret);
                                        break conditionLoop;
                                    }
                                    break;
                                // lt, gteq and lteq follow the same numeric rule with their own
                                // comparison.
                                case "lt":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                    if (NumericPairCheck.bothNumeric(v1, v2)) {
                                        ret.setValue(String.valueOf(Double.parseDouble(v1) < Double.parseDouble(v2)));

                                    } else {
                                        ret.setValue("false");
                                        evaluator.stack.push(ret);
                                        break conditionLoop;
                                    }
                                    break;
                                case "gteq":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                    if (NumericPairCheck.bothNumeric(v1, v2)) {
                                        ret.setValue(String.valueOf(Double.parseDouble(v1) >= Double.parseDouble(v2)));

                                    } else {
                                        ret.setValue("false");
                                        evaluator.stack.push(ret);
                                        break conditionLoop;
                                    }
                                    break;
                                case "lteq":
                                    Intrinsics.checkExpressionValueIsNotNull(v1, "v1");
                                    Intrinsics.checkExpressionValueIsNotNull(v2, "v2");
                                    if (NumericPairCheck.bothNumeric(v1, v2)) {
                                        ret.setValue(String.valueOf(Double.parseDouble(v1) <= Double.parseDouble(v2)));

                                    } else {
                                        ret.setValue("false");
                                        evaluator.stack.push(ret);
                                        break conditionLoop;
                                    }
                                    break;
                            }
                        }

                        // The continue skips the push below, so the operator itself never lands on
                        // the stack.
                        evaluator.stack.push(ret);
                        continue;
                }
            }

            // Every condition whose type is null or not "operator" is an operand and is pushed
            // unchanged.
            evaluator.stack.push(c);
        }

        // The top item is the result; LinkedList.pop throws NoSuchElementException on an empty
        // stack, here and in the operator pops when fewer than two operands precede an operator.
        Condition ret1 = (Condition) evaluator.stack.pop();
        String value = ret1.getValue();
        // Only a value of "true", ignoring case, shows the view; anything else, including null,
        // hides it.
        if (Boolean.parseBoolean(value)) {
            evaluator.operator.setVisibility(1);
        } else {
            evaluator.operator.setVisibility(-1);
        }
    }

}
