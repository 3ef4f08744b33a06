package com.beldavio.home.entity.response;

import java.util.List;

/** The dashboard charts: patients per day (line) and patients per group (pie). */
public class HomeChartInfoEntity {
    public List<LineChartStatisticsVO> lineChartStatisticsVOS;
    public List<CircularStatisticalChartVO> circularStatisticalChartVOS;

    /** One day of the line chart. */
    public static class LineChartStatisticsVO {
        public String num;
    }

    /** One slice of the pie chart. */
    public static class CircularStatisticalChartVO {
        public String name;
        public String num;
    }
}
