/*
 * Turns a JSON reply into a tree of Response, then RequestId and an Error holding Code and
 * Message. Gson fills the fields by reflection, so the capitalised field names must match the JSON
 * keys exactly.
 */
package com.dalravik.zuoye.jinglin.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TextModel {

    public static TextModel getGsonModel(String json) {
        // An empty string returns null before any parsing. A string Gson fails on also yields
        // null, because the exception is printed and swallowed and model keeps its initial null,
        // so callers must check for null.
        if (json.isEmpty()) {
            return null;
        }
        TextModel model = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken captures TextModel as the target type; for a class with no
            // type parameters this parses the same as passing TextModel.class.
            model = gson.fromJson(json, new TypeToken<TextModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private ResponseModel Response;

    public ResponseModel getResponse() {
        return Response;
    }

    public void setResponse(ResponseModel Response) {
        this.Response = Response;
    }

    public static class ResponseModel {

        private String RequestId;
        private ErrorModel Error;

        public ErrorModel getError() {
            return Error;
        }

        public void setError(ErrorModel error) {
            Error = error;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public static class ErrorModel {

            private String Code;
            private String Message;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }
        }
    }
}
