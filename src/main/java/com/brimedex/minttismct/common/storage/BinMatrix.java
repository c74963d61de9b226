/*
 * Holds a grid of shorts in one flat array laid out column by column, so the row values of a
 * column sit side by side; ECGResultFile fills it with one row per lead and one column per point.
 */
package com.brimedex.minttismct.common.storage;

public class BinMatrix {
    private int row = 0;
    private int col = 0;
    public short[] data = null;

    public BinMatrix(int row, int col) {
        this.row = row;
        this.col = col;
        this.data = new short[row * col];
    }

    /**
     * 获取矩阵列数
     */
    public int col() {
        return col;
    }

    /**
     * 获取矩阵行数
     */
    public int row() {
        return row;
    }

    /**
     * 设置矩阵某行某列的数值
     *
     * @param row
     * @param col
     * @param value
     */
    public void setElement(int row, int col, short value) {
        // Example: with 2 rows, element (1, 3) lands at 2*3+1 = 7.
        int index = this.row * col + row;
        if (row < 0 || row >= this.row ||
                col < 0 || col >= this.col)  //判断是否越界，如果越界则抛出异常
        {
            throw new NullPointerException("Matrix operations across");
        } else {
            data[index] = value;
        }
    }

    public int size() {
        if (data == null) {
            return 0;
        } else {
            return data.length;
        }
    }
}
