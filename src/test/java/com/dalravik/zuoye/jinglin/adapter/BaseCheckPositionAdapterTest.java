/*
 * Checks how ChoiceAdapter tracks its checked position over the TypeModel.getType() list. It
 * starts on item 0, refuses a move to the current position or past the end, accepts an index
 * inside the list, and accepts -1, which leaves no item checked.
 */
package com.dalravik.zuoye.jinglin.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalravik.zuoye.jinglin.entity.TypeModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCheckPositionAdapterTest {

    @Test
    public void checkedPositionMovesOnlyToANewPositionInsideTheList() {
        List<TypeModel> types = TypeModel.getType();
        ChoiceAdapter adapter = new ChoiceAdapter(types);
        assertSame(types.get(0), adapter.getCheckedItem());
        assertFalse(adapter.setCheckedPosition(0));
        // types.size() is one past the last index, so it must be refused and the position must
        // stay at 0.
        assertFalse(adapter.setCheckedPosition(types.size()));
        assertEquals(0, adapter.getCheckedPosition());
        // Index 5 assumes the type list has at least six entries.
        assertTrue(adapter.setCheckedPosition(5));
        assertSame(types.get(5), adapter.getCheckedItem());
        // -1 is accepted as a real move, not as out of range, and it clears the selection.
        assertTrue(adapter.setCheckedPosition(-1));
        assertNull(adapter.getCheckedItem());
    }
}
