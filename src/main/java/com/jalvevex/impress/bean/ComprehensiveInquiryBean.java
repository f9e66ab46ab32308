/*
 * Describes one row of the inquiry list as fourteen string columns, from number and code through
 * person and date. All values are fixed by the single constructor and only read afterwards, so a
 * row cannot change once built.
 */
package com.jalvevex.impress.bean;

/**
 * 综合查询列表的一行(本地演示数据)
 */
public class ComprehensiveInquiryBean {
    private String number;
    private String code;
    private String category;
    private String name;
    private String spec;
    /**
     * Quantity, price and amount are text, so they are shown as given and must be parsed before
     * any arithmetic. Nothing here ties amount to count times price.
     */
    private String count;
    private String unit;
    private String price;
    private String amount;
    private String brand;
    private String company;
    private String team;
    private String person;
    private String date;

    /**
     * All arguments are positional strings, so swapping two of them, such as price and amount,
     * still compiles. Keep this order: number, code, category, name, spec, count, unit, price,
     * amount, brand, company, team, person, date.
     */
    public ComprehensiveInquiryBean(String number, String code, String category, String name, String spec,
                                    String count, String unit, String price, String amount, String brand,
                                    String company, String team, String person, String date) {
        this.number = number;
        this.code = code;
        this.category = category;
        this.name = name;
        this.spec = spec;
        this.count = count;
        this.unit = unit;
        this.price = price;
        this.amount = amount;
        this.brand = brand;
        this.company = company;
        this.team = team;
        this.person = person;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getCount() {
        return count;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCompany() {
        return company;
    }

    public String getTeam() {
        return team;
    }

    public String getPerson() {
        return person;
    }

    public String getDate() {
        return date;
    }
}
