/*
 * Holds a result nested three levels deep. The top level has an int rspCode and an rspMsg; a
 * DataBean holds an orderNumber string, an int times and a list of RecipeListBean; each
 * RecipeListBean holds a recipeFlow, a recipeName and a list of RecipeDetailsBean pairs of
 * drugItemFlow and drugName. Each method reads or writes one field, with no validation or copying.
 */
package com.jk51.clouddoc.bean;

import java.util.List;

public class RecipesSuccessBean {

    private DataBean data;
    private int rspCode;
    private String rspMsg;

    public DataBean getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public static class DataBean {

        private String orderNumber;
        /**
         * times is an int that reads 0 when unset. Nothing here ties it to the size of recipeList.
         */
        private int times;
        private List<RecipeListBean> recipeList;

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getTimes() {
            return times;
        }

        /**
         * Returns the stored list, which is null if it was never set; edits made through it change
         * this bean.
         */
        public List<RecipeListBean> getRecipeList() {
            return recipeList;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setRecipeList(List<RecipeListBean> recipeList) {
            this.recipeList = recipeList;
        }

        public static class RecipeListBean {

            private String recipeFlow;
            private String recipeName;
            /**
             * Each recipe carries its own recipeDetails list, which can be null even when the
             * outer recipeList is not, so nested loops need a null check at both levels.
             */
            private List<RecipeDetailsBean> recipeDetails;

            public String getRecipeFlow() {
                return recipeFlow;
            }

            public String getRecipeName() {
                return recipeName;
            }

            public List<RecipeDetailsBean> getRecipeDetails() {
                return recipeDetails;
            }

            public void setRecipeFlow(String recipeFlow) {
                this.recipeFlow = recipeFlow;
            }

            public void setRecipeName(String recipeName) {
                this.recipeName = recipeName;
            }

            public void setRecipeDetails(List<RecipeDetailsBean> recipeDetails) {
                this.recipeDetails = recipeDetails;
            }

            /**
             * Holds only drugItemFlow and drugName, a subset of the fields on RecipeDetailBean's
             * RecipeDetailsListBean. The two types share no supertype, so moving data between them
             * means copying field by field.
             */
            public static class RecipeDetailsBean {

                private String drugItemFlow;
                private String drugName;

                public String getDrugItemFlow() {
                    return drugItemFlow;
                }

                public String getDrugName() {
                    return drugName;
                }

                public void setDrugItemFlow(String drugItemFlow) {
                    this.drugItemFlow = drugItemFlow;
                }

                public void setDrugName(String drugName) {
                    this.drugName = drugName;
                }
            }
        }
    }
}
