package com.news.chat.proto.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Ai {
  private Ai() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public enum ErrorAIMsg
      implements Internal.EnumLite {
    ErrorUnknownMsg(0),
    UNRECOGNIZED(-1),
    ;

    public static final int ErrorUnknownMsg_VALUE = 0;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static ErrorAIMsg valueOf(int value) {
      return forNumber(value);
    }

    public static ErrorAIMsg forNumber(int value) {
      switch (value) {
        case 0: return ErrorUnknownMsg;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ErrorAIMsg>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        ErrorAIMsg> internalValueMap =
          new Internal.EnumLiteMap<ErrorAIMsg>() {
            @Override
            public ErrorAIMsg findValueByNumber(int number) {
              return ErrorAIMsg.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return ErrorAIMsgVerifier.INSTANCE;
    }

    public static final class ErrorAIMsgVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new ErrorAIMsgVerifier();
            private ErrorAIMsgVerifier() {
            }
            @Override
            public boolean isInRange(int number) {
              return ErrorAIMsg.forNumber(number) != null;
            }
          };

    private final int value;

    private ErrorAIMsg(int value) {
      this.value = value;
    }
  }

  public  static final class AIMsg extends
      GeneratedMessageLite<
          AIMsg, AIMsg.Builder> implements
      AIMsgOrBuilder {
    private AIMsg() {
      from_ = "";
      to_ = "";
    }
    // Oneof storage: body_ holds the active body message, bodyCase_ its field number (0 when unset).
    private int bodyCase_ = 0;
    private Object body_;
    public enum BodyCase {
      BODYTEXT(5),
      BODYIMAGE(6),
      BODYFILE(7),
      BODYAUDIO(8),
      BODYVIDEO(9),
      BODYRTCCALL(10),
      BODYRTCCANCEL(11),
      BODY_NOT_SET(0);
      private final int value;
      private BodyCase(int value) {
        this.value = value;
      }
      @Deprecated
      public static BodyCase valueOf(int value) {
        return forNumber(value);
      }

      public static BodyCase forNumber(int value) {
        switch (value) {
          case 5: return BODYTEXT;
          case 6: return BODYIMAGE;
          case 7: return BODYFILE;
          case 8: return BODYAUDIO;
          case 9: return BODYVIDEO;
          case 10: return BODYRTCCALL;
          case 11: return BODYRTCCANCEL;
          case 0: return BODY_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    public BodyCase
    getBodyCase() {
      return BodyCase.forNumber(
          bodyCase_);
    }

    private void clearBody() {
      bodyCase_ = 0;
      body_ = null;
    }

    public static final int BODYTEXT_FIELD_NUMBER = 5;
    @Override
    public boolean hasBodyText() {
      return bodyCase_ == 5;
    }
    @Override
    public Resource.ResourceText getBodyText() {
      if (bodyCase_ == 5) {
         return (Resource.ResourceText) body_;
      }
      return Resource.ResourceText.getDefaultInstance();
    }
    private void setBodyText(Resource.ResourceText value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 5;
    }
    private void mergeBodyText(Resource.ResourceText value) {
      value.getClass();
    if (bodyCase_ == 5 &&
        body_ != Resource.ResourceText.getDefaultInstance()) {
      body_ = Resource.ResourceText.newBuilder((Resource.ResourceText) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 5;
    }
    private void clearBodyText() {
      if (bodyCase_ == 5) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYIMAGE_FIELD_NUMBER = 6;
    @Override
    public boolean hasBodyImage() {
      return bodyCase_ == 6;
    }
    @Override
    public Resource.ResourceImage getBodyImage() {
      if (bodyCase_ == 6) {
         return (Resource.ResourceImage) body_;
      }
      return Resource.ResourceImage.getDefaultInstance();
    }
    private void setBodyImage(Resource.ResourceImage value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 6;
    }
    private void mergeBodyImage(Resource.ResourceImage value) {
      value.getClass();
    if (bodyCase_ == 6 &&
        body_ != Resource.ResourceImage.getDefaultInstance()) {
      body_ = Resource.ResourceImage.newBuilder((Resource.ResourceImage) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 6;
    }
    private void clearBodyImage() {
      if (bodyCase_ == 6) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYFILE_FIELD_NUMBER = 7;
    @Override
    public boolean hasBodyFile() {
      return bodyCase_ == 7;
    }
  @Override
    public Resource.ResourceFile getBodyFile() {
      if (bodyCase_ == 7) {
         return (Resource.ResourceFile) body_;
      }
      return Resource.ResourceFile.getDefaultInstance();
    }
    private void setBodyFile(Resource.ResourceFile value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 7;
    }
    private void mergeBodyFile(Resource.ResourceFile value) {
      value.getClass();
    if (bodyCase_ == 7 &&
        body_ != Resource.ResourceFile.getDefaultInstance()) {
      body_ = Resource.ResourceFile.newBuilder((Resource.ResourceFile) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 7;
    }
    private void clearBodyFile() {
      if (bodyCase_ == 7) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYAUDIO_FIELD_NUMBER = 8;
    @Override
    public boolean hasBodyAudio() {
      return bodyCase_ == 8;
    }
  @Override
    public Resource.ResourceAudio getBodyAudio() {
      if (bodyCase_ == 8) {
         return (Resource.ResourceAudio) body_;
      }
      return Resource.ResourceAudio.getDefaultInstance();
    }
    private void setBodyAudio(Resource.ResourceAudio value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 8;
    }
    private void mergeBodyAudio(Resource.ResourceAudio value) {
      value.getClass();
    if (bodyCase_ == 8 &&
        body_ != Resource.ResourceAudio.getDefaultInstance()) {
      body_ = Resource.ResourceAudio.newBuilder((Resource.ResourceAudio) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 8;
    }
    private void clearBodyAudio() {
      if (bodyCase_ == 8) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYVIDEO_FIELD_NUMBER = 9;
    @Override
    public boolean hasBodyVideo() {
      return bodyCase_ == 9;
    }
  @Override
    public Resource.ResourceVideo getBodyVideo() {
      if (bodyCase_ == 9) {
         return (Resource.ResourceVideo) body_;
      }
      return Resource.ResourceVideo.getDefaultInstance();
    }
    private void setBodyVideo(Resource.ResourceVideo value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 9;
    }
    private void mergeBodyVideo(Resource.ResourceVideo value) {
      value.getClass();
    if (bodyCase_ == 9 &&
        body_ != Resource.ResourceVideo.getDefaultInstance()) {
      body_ = Resource.ResourceVideo.newBuilder((Resource.ResourceVideo) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 9;
    }
    private void clearBodyVideo() {
      if (bodyCase_ == 9) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYRTCCALL_FIELD_NUMBER = 10;
    @Override
    public boolean hasBodyRtcCall() {
      return bodyCase_ == 10;
    }
    @Override
    public Resource.ResourceRtcCall getBodyRtcCall() {
      if (bodyCase_ == 10) {
         return (Resource.ResourceRtcCall) body_;
      }
      return Resource.ResourceRtcCall.getDefaultInstance();
    }
    private void setBodyRtcCall(Resource.ResourceRtcCall value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 10;
    }
    private void mergeBodyRtcCall(Resource.ResourceRtcCall value) {
      value.getClass();
    if (bodyCase_ == 10 &&
        body_ != Resource.ResourceRtcCall.getDefaultInstance()) {
      body_ = Resource.ResourceRtcCall.newBuilder((Resource.ResourceRtcCall) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 10;
    }
    private void clearBodyRtcCall() {
      if (bodyCase_ == 10) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int BODYRTCCANCEL_FIELD_NUMBER = 11;
    @Override
    public boolean hasBodyRtcCancel() {
      return bodyCase_ == 11;
    }
  @Override
    public Resource.ResourceRtcCancel getBodyRtcCancel() {
      if (bodyCase_ == 11) {
         return (Resource.ResourceRtcCancel) body_;
      }
      return Resource.ResourceRtcCancel.getDefaultInstance();
    }
    private void setBodyRtcCancel(Resource.ResourceRtcCancel value) {
      value.getClass();
    body_ = value;
      bodyCase_ = 11;
    }
    private void mergeBodyRtcCancel(Resource.ResourceRtcCancel value) {
      value.getClass();
    if (bodyCase_ == 11 &&
        body_ != Resource.ResourceRtcCancel.getDefaultInstance()) {
      body_ = Resource.ResourceRtcCancel.newBuilder((Resource.ResourceRtcCancel) body_)
          .mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
      bodyCase_ = 11;
    }
    private void clearBodyRtcCancel() {
      if (bodyCase_ == 11) {
        bodyCase_ = 0;
        body_ = null;
      }
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long iD_;
    @Override
    public long getID() {
      return iD_;
    }
    private void setID(long value) {

      iD_ = value;
    }
    private void clearID() {

      iD_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int FROM_FIELD_NUMBER = 3;
    private String from_;
    @Override
    public String getFrom() {
      return from_;
    }
    @Override
    public ByteString
        getFromBytes() {
      return ByteString.copyFromUtf8(from_);
    }
    private void setFrom(
        String value) {
      value.getClass();

      from_ = value;
    }
    private void clearFrom() {

      from_ = getDefaultInstance().getFrom();
    }
    private void setFromBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      from_ = value.toStringUtf8();

    }

    public static final int TO_FIELD_NUMBER = 4;
    private String to_;
    @Override
    public String getTo() {
      return to_;
    }
    @Override
    public ByteString
        getToBytes() {
      return ByteString.copyFromUtf8(to_);
    }
    private void setTo(
        String value) {
      value.getClass();

      to_ = value;
    }
    private void clearTo() {

      to_ = getDefaultInstance().getTo();
    }
    private void setToBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      to_ = value.toStringUtf8();

    }

    public static final int ISNOTIFICATION_FIELD_NUMBER = 12;
    private boolean isNotification_;
    @Override
    public boolean getIsNotification() {
      return isNotification_;
    }
    private void setIsNotification(boolean value) {

      isNotification_ = value;
    }
    private void clearIsNotification() {

      isNotification_ = false;
    }

    public static AIMsg defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static AIMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AIMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AIMsg prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AIMsg parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsg parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsg parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AIMsg parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AIMsg parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AIMsg, Builder> implements
        com.news.chat.proto.im.Ai.AIMsgOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public BodyCase
           getBodyCase() {
        return instance.getBodyCase();
      }

      public Builder clearBody() {
        copyOnWrite();
        instance.clearBody();
        return this;
      }


      @Override
      public boolean hasBodyText() {
        return instance.hasBodyText();
      }
      @Override
      public Resource.ResourceText getBodyText() {
        return instance.getBodyText();
      }
      public Builder setBodyText(Resource.ResourceText value) {
        copyOnWrite();
        instance.setBodyText(value);
        return this;
        }
      public Builder setBodyText(
          Resource.ResourceText.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyText(builderForValue.build());
        return this;
      }
      public Builder mergeBodyText(Resource.ResourceText value) {
        copyOnWrite();
        instance.mergeBodyText(value);
        return this;
      }
      public Builder clearBodyText() {  copyOnWrite();
        instance.clearBodyText();
        return this;
      }

      @Override
      public boolean hasBodyImage() {
        return instance.hasBodyImage();
      }
      @Override
      public Resource.ResourceImage getBodyImage() {
        return instance.getBodyImage();
      }
      public Builder setBodyImage(Resource.ResourceImage value) {
        copyOnWrite();
        instance.setBodyImage(value);
        return this;
        }
      public Builder setBodyImage(
          Resource.ResourceImage.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyImage(builderForValue.build());
        return this;
      }
      public Builder mergeBodyImage(Resource.ResourceImage value) {
        copyOnWrite();
        instance.mergeBodyImage(value);
        return this;
      }
      public Builder clearBodyImage() {  copyOnWrite();
        instance.clearBodyImage();
        return this;
      }

      @Override
      public boolean hasBodyFile() {
        return instance.hasBodyFile();
      }
      @Override
      public Resource.ResourceFile getBodyFile() {
        return instance.getBodyFile();
      }
      public Builder setBodyFile(Resource.ResourceFile value) {
        copyOnWrite();
        instance.setBodyFile(value);
        return this;
        }
      public Builder setBodyFile(
          Resource.ResourceFile.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyFile(builderForValue.build());
        return this;
      }
      public Builder mergeBodyFile(Resource.ResourceFile value) {
        copyOnWrite();
        instance.mergeBodyFile(value);
        return this;
      }
      public Builder clearBodyFile() {  copyOnWrite();
        instance.clearBodyFile();
        return this;
      }

      @Override
      public boolean hasBodyAudio() {
        return instance.hasBodyAudio();
      }
      @Override
      public Resource.ResourceAudio getBodyAudio() {
        return instance.getBodyAudio();
      }
      public Builder setBodyAudio(Resource.ResourceAudio value) {
        copyOnWrite();
        instance.setBodyAudio(value);
        return this;
        }
      public Builder setBodyAudio(
          Resource.ResourceAudio.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyAudio(builderForValue.build());
        return this;
      }
      public Builder mergeBodyAudio(Resource.ResourceAudio value) {
        copyOnWrite();
        instance.mergeBodyAudio(value);
        return this;
      }
      public Builder clearBodyAudio() {  copyOnWrite();
        instance.clearBodyAudio();
        return this;
      }

      @Override
      public boolean hasBodyVideo() {
        return instance.hasBodyVideo();
      }
      @Override
      public Resource.ResourceVideo getBodyVideo() {
        return instance.getBodyVideo();
      }
      public Builder setBodyVideo(Resource.ResourceVideo value) {
        copyOnWrite();
        instance.setBodyVideo(value);
        return this;
        }
      public Builder setBodyVideo(
          Resource.ResourceVideo.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyVideo(builderForValue.build());
        return this;
      }
      public Builder mergeBodyVideo(Resource.ResourceVideo value) {
        copyOnWrite();
        instance.mergeBodyVideo(value);
        return this;
      }
      public Builder clearBodyVideo() {  copyOnWrite();
        instance.clearBodyVideo();
        return this;
      }

      @Override
      public boolean hasBodyRtcCall() {
        return instance.hasBodyRtcCall();
      }
      @Override
      public Resource.ResourceRtcCall getBodyRtcCall() {
        return instance.getBodyRtcCall();
      }
      public Builder setBodyRtcCall(Resource.ResourceRtcCall value) {
        copyOnWrite();
        instance.setBodyRtcCall(value);
        return this;
        }
      public Builder setBodyRtcCall(
          Resource.ResourceRtcCall.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyRtcCall(builderForValue.build());
        return this;
      }
      public Builder mergeBodyRtcCall(Resource.ResourceRtcCall value) {
        copyOnWrite();
        instance.mergeBodyRtcCall(value);
        return this;
      }
      public Builder clearBodyRtcCall() {  copyOnWrite();
        instance.clearBodyRtcCall();
        return this;
      }

      @Override
      public boolean hasBodyRtcCancel() {
        return instance.hasBodyRtcCancel();
      }
      @Override
      public Resource.ResourceRtcCancel getBodyRtcCancel() {
        return instance.getBodyRtcCancel();
      }
      public Builder setBodyRtcCancel(Resource.ResourceRtcCancel value) {
        copyOnWrite();
        instance.setBodyRtcCancel(value);
        return this;
        }
      public Builder setBodyRtcCancel(
          Resource.ResourceRtcCancel.Builder builderForValue) {
        copyOnWrite();
        instance.setBodyRtcCancel(builderForValue.build());
        return this;
      }
      public Builder mergeBodyRtcCancel(Resource.ResourceRtcCancel value) {
        copyOnWrite();
        instance.mergeBodyRtcCancel(value);
        return this;
      }
      public Builder clearBodyRtcCancel() {  copyOnWrite();
        instance.clearBodyRtcCancel();
        return this;
      }

      @Override
      public long getID() {
        return instance.getID();
      }
      public Builder setID(long value) {
        copyOnWrite();
        instance.setID(value);
        return this;
      }
      public Builder clearID() {
        copyOnWrite();
        instance.clearID();
        return this;
      }

      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public String getFrom() {
        return instance.getFrom();
      }
      @Override
      public ByteString
          getFromBytes() {
        return instance.getFromBytes();
      }
      public Builder setFrom(
          String value) {
        copyOnWrite();
        instance.setFrom(value);
        return this;
      }
      public Builder clearFrom() {
        copyOnWrite();
        instance.clearFrom();
        return this;
      }
      public Builder setFromBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFromBytes(value);
        return this;
      }

      @Override
      public String getTo() {
        return instance.getTo();
      }
      @Override
      public ByteString
          getToBytes() {
        return instance.getToBytes();
      }
      public Builder setTo(
          String value) {
        copyOnWrite();
        instance.setTo(value);
        return this;
      }
      public Builder clearTo() {
        copyOnWrite();
        instance.clearTo();
        return this;
      }
      public Builder setToBytes(
          ByteString value) {
        copyOnWrite();
        instance.setToBytes(value);
        return this;
      }

      @Override
      public boolean getIsNotification() {
        return instance.getIsNotification();
      }
      public Builder setIsNotification(boolean value) {
        copyOnWrite();
        instance.setIsNotification(value);
        return this;
      }
      public Builder clearIsNotification() {
        copyOnWrite();
        instance.clearIsNotification();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AIMsg();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "body_",
              "bodyCase_",
              "iD_",
              "timestamp_",
              "from_",
              "to_",
              Resource.ResourceText.class,
              Resource.ResourceImage.class,
              Resource.ResourceFile.class,
              Resource.ResourceAudio.class,
              Resource.ResourceVideo.class,
              Resource.ResourceRtcCall.class,
              Resource.ResourceRtcCancel.class,
              "isNotification_",
            };
            String info =
                "\u0000\u000c\u0001\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0003\u0002\u0002\u0003"
+"\u0208\u0004\u0208\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n<\u0000\u000b<\u0000"
+"\f\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AIMsg> parser = PARSER;
          if (parser == null) {
            synchronized (AIMsg.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AIMsg>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final AIMsg DEFAULT_INSTANCE;
    static {
      AIMsg defaultInstance = new AIMsg();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AIMsg.class, defaultInstance);
    }

    private static volatile Parser<AIMsg> PARSER;

  }

  public interface AIMsgOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasBodyText();
    Resource.ResourceText getBodyText();

    boolean hasBodyImage();
    Resource.ResourceImage getBodyImage();

    boolean hasBodyFile();
  Resource.ResourceFile getBodyFile();

    boolean hasBodyAudio();
  Resource.ResourceAudio getBodyAudio();

    boolean hasBodyVideo();
  Resource.ResourceVideo getBodyVideo();

    boolean hasBodyRtcCall();
    Resource.ResourceRtcCall getBodyRtcCall();

    boolean hasBodyRtcCancel();
  Resource.ResourceRtcCancel getBodyRtcCancel();

    long getID();

    long getTimestamp();

    String getFrom();
    ByteString
        getFromBytes();

    String getTo();
    ByteString
        getToBytes();

    boolean getIsNotification();

    AIMsg.BodyCase getBodyCase();
  }

  public  static final class AIMsgError extends
      GeneratedMessageLite<
          AIMsgError, AIMsgError.Builder> implements
      AIMsgErrorOrBuilder {
    private AIMsgError() {
      msg_ = "";
      from_ = "";
      to_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @Override
    public int getCodeValue() {
      return code_;
    }
    @Override
    public ErrorAIMsg getCode() {
      ErrorAIMsg result = ErrorAIMsg.forNumber(code_);
      return result == null ? ErrorAIMsg.UNRECOGNIZED : result;
    }
    private void setCodeValue(int value) {
      code_ = value;
    }
    private void setCode(ErrorAIMsg value) {
      code_ = value.getNumber();

    }
    private void clearCode() {

      code_ = 0;
    }

    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    @Override
    public String getMsg() {
      return msg_;
    }
    @Override
    public ByteString
        getMsgBytes() {
      return ByteString.copyFromUtf8(msg_);
    }
    private void setMsg(
        String value) {
      value.getClass();

      msg_ = value;
    }
    private void clearMsg() {

      msg_ = getDefaultInstance().getMsg();
    }
    private void setMsgBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      msg_ = value.toStringUtf8();

    }

    public static final int FROM_FIELD_NUMBER = 3;
    private String from_;
    @Override
    public String getFrom() {
      return from_;
    }
    @Override
    public ByteString
        getFromBytes() {
      return ByteString.copyFromUtf8(from_);
    }
    private void setFrom(
        String value) {
      value.getClass();

      from_ = value;
    }
    private void clearFrom() {

      from_ = getDefaultInstance().getFrom();
    }
    private void setFromBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      from_ = value.toStringUtf8();

    }

    public static final int TO_FIELD_NUMBER = 4;
    private String to_;
    @Override
    public String getTo() {
      return to_;
    }
    @Override
    public ByteString
        getToBytes() {
      return ByteString.copyFromUtf8(to_);
    }
    private void setTo(
        String value) {
      value.getClass();

      to_ = value;
    }
    private void clearTo() {

      to_ = getDefaultInstance().getTo();
    }
    private void setToBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      to_ = value.toStringUtf8();

    }

    public static final int REPLYID_FIELD_NUMBER = 5;
    private long replyID_;
    @Override
    public long getReplyID() {
      return replyID_;
    }
    private void setReplyID(long value) {

      replyID_ = value;
    }
    private void clearReplyID() {

      replyID_ = 0L;
    }

    public static AIMsgError defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static AIMsgError getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AIMsgError> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AIMsgError prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AIMsgError parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsgError parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsgError parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsgError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsgError parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AIMsgError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AIMsgError parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsgError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AIMsgError parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsgError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AIMsgError parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AIMsgError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AIMsgError, Builder> implements
        com.news.chat.proto.im.Ai.AIMsgErrorOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      @Override
      public ErrorAIMsg getCode() {
        return instance.getCode();
      }
      public Builder setCode(ErrorAIMsg value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public String getMsg() {
        return instance.getMsg();
      }
      @Override
      public ByteString
          getMsgBytes() {
        return instance.getMsgBytes();
      }
      public Builder setMsg(
          String value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      public Builder clearMsg() {
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      public Builder setMsgBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }

      @Override
      public String getFrom() {
        return instance.getFrom();
      }
      @Override
      public ByteString
          getFromBytes() {
        return instance.getFromBytes();
      }
      public Builder setFrom(
          String value) {
        copyOnWrite();
        instance.setFrom(value);
        return this;
      }
      public Builder clearFrom() {
        copyOnWrite();
        instance.clearFrom();
        return this;
      }
      public Builder setFromBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFromBytes(value);
        return this;
      }

      @Override
      public String getTo() {
        return instance.getTo();
      }
      @Override
      public ByteString
          getToBytes() {
        return instance.getToBytes();
      }
      public Builder setTo(
          String value) {
        copyOnWrite();
        instance.setTo(value);
        return this;
      }
      public Builder clearTo() {
        copyOnWrite();
        instance.clearTo();
        return this;
      }
      public Builder setToBytes(
          ByteString value) {
        copyOnWrite();
        instance.setToBytes(value);
        return this;
      }

      @Override
      public long getReplyID() {
        return instance.getReplyID();
      }
      public Builder setReplyID(long value) {
        copyOnWrite();
        instance.setReplyID(value);
        return this;
      }
      public Builder clearReplyID() {
        copyOnWrite();
        instance.clearReplyID();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AIMsgError();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "code_",
              "msg_",
              "from_",
              "to_",
              "replyID_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0208"
+"\u0003\u0208\u0004\u0208\u0005\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AIMsgError> parser = PARSER;
          if (parser == null) {
            synchronized (AIMsgError.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AIMsgError>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final AIMsgError DEFAULT_INSTANCE;
    static {
      AIMsgError defaultInstance = new AIMsgError();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AIMsgError.class, defaultInstance);
    }

    private static volatile Parser<AIMsgError> PARSER;

  }

  public interface AIMsgErrorOrBuilder extends 
      MessageLiteOrBuilder {

    int getCodeValue();
    ErrorAIMsg getCode();

    String getMsg();
    ByteString
        getMsgBytes();

    String getFrom();
    ByteString
        getFromBytes();

    String getTo();
    ByteString
        getToBytes();

    long getReplyID();
  }

  public  static final class SyncAI2CLv extends
      GeneratedMessageLite<
          SyncAI2CLv, SyncAI2CLv.Builder> implements
      SyncAI2CLvOrBuilder {
    private SyncAI2CLv() {
    }
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int KEY_FIELD_NUMBER = 2;
    private long key_;
    @Override
    public long getKey() {
      return key_;
    }
    private void setKey(long value) {

      key_ = value;
    }
    private void clearKey() {

      key_ = 0L;
    }

    public static SyncAI2CLv defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static SyncAI2CLv getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SyncAI2CLv> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncAI2CLv prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SyncAI2CLv parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CLv parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CLv parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CLv parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CLv parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CLv parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CLv parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CLv parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CLv parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CLv parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CLv parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CLv parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SyncAI2CLv, Builder> implements
        com.news.chat.proto.im.Ai.SyncAI2CLvOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public long getKey() {
        return instance.getKey();
      }
      public Builder setKey(long value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SyncAI2CLv();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "timestamp_",
              "key_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002"
+"\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SyncAI2CLv> parser = PARSER;
          if (parser == null) {
            synchronized (SyncAI2CLv.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SyncAI2CLv>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final SyncAI2CLv DEFAULT_INSTANCE;
    static {
      SyncAI2CLv defaultInstance = new SyncAI2CLv();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SyncAI2CLv.class, defaultInstance);
    }

    private static volatile Parser<SyncAI2CLv> PARSER;

  }

  public interface SyncAI2CLvOrBuilder extends 
      MessageLiteOrBuilder {

    long getTimestamp();

    long getKey();
  }

  public  static final class SyncAI2CFin extends
      GeneratedMessageLite<
          SyncAI2CFin, SyncAI2CFin.Builder> implements
      SyncAI2CFinOrBuilder {
    private SyncAI2CFin() {
    }
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int KEY_FIELD_NUMBER = 2;
    private long key_;
    @Override
    public long getKey() {
      return key_;
    }
    private void setKey(long value) {

      key_ = value;
    }
    private void clearKey() {

      key_ = 0L;
    }

    public static SyncAI2CFin defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static SyncAI2CFin getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SyncAI2CFin> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncAI2CFin prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SyncAI2CFin parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CFin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CFin parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CFin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CFin parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CFin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CFin parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CFin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CFin parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CFin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CFin parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CFin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SyncAI2CFin, Builder> implements
        com.news.chat.proto.im.Ai.SyncAI2CFinOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public long getKey() {
        return instance.getKey();
      }
      public Builder setKey(long value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SyncAI2CFin();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "timestamp_",
              "key_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002"
+"\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SyncAI2CFin> parser = PARSER;
          if (parser == null) {
            synchronized (SyncAI2CFin.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SyncAI2CFin>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final SyncAI2CFin DEFAULT_INSTANCE;
    static {
      SyncAI2CFin defaultInstance = new SyncAI2CFin();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SyncAI2CFin.class, defaultInstance);
    }

    private static volatile Parser<SyncAI2CFin> PARSER;

  }

  public interface SyncAI2CFinOrBuilder extends 
      MessageLiteOrBuilder {

    long getTimestamp();

    long getKey();
  }

  public  static final class SyncAI2CPull extends
      GeneratedMessageLite<
          SyncAI2CPull, SyncAI2CPull.Builder> implements
      SyncAI2CPullOrBuilder {
    private SyncAI2CPull() {
    }
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int KEY_FIELD_NUMBER = 2;
    private long key_;
    @Override
    public long getKey() {
      return key_;
    }
    private void setKey(long value) {

      key_ = value;
    }
    private void clearKey() {

      key_ = 0L;
    }

    public static SyncAI2CPull defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static SyncAI2CPull getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SyncAI2CPull> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncAI2CPull prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SyncAI2CPull parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPull parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPull parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPull parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPull parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPull parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPull parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPull parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CPull parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPull parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CPull parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPull parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SyncAI2CPull, Builder> implements
        com.news.chat.proto.im.Ai.SyncAI2CPullOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public long getKey() {
        return instance.getKey();
      }
      public Builder setKey(long value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SyncAI2CPull();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "timestamp_",
              "key_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002"
+"\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SyncAI2CPull> parser = PARSER;
          if (parser == null) {
            synchronized (SyncAI2CPull.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SyncAI2CPull>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final SyncAI2CPull DEFAULT_INSTANCE;
    static {
      SyncAI2CPull defaultInstance = new SyncAI2CPull();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SyncAI2CPull.class, defaultInstance);
    }

    private static volatile Parser<SyncAI2CPull> PARSER;

  }

  public interface SyncAI2CPullOrBuilder extends 
      MessageLiteOrBuilder {

    long getTimestamp();

    long getKey();
  }

  public  static final class SyncAI2CPush extends
      GeneratedMessageLite<
          SyncAI2CPush, SyncAI2CPush.Builder> implements
      SyncAI2CPushOrBuilder {
    private SyncAI2CPush() {
    }
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int KEY_FIELD_NUMBER = 2;
    private long key_;
    @Override
    public long getKey() {
      return key_;
    }
    private void setKey(long value) {

      key_ = value;
    }
    private void clearKey() {

      key_ = 0L;
    }

    public static final int NUM_FIELD_NUMBER = 3;
    private int num_;
    @Override
    public int getNum() {
      return num_;
    }
    private void setNum(int value) {

      num_ = value;
    }
    private void clearNum() {

      num_ = 0;
    }

    public static SyncAI2CPush defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static SyncAI2CPush getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SyncAI2CPush> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SyncAI2CPush prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SyncAI2CPush parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPush parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPush parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPush parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPush parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SyncAI2CPush parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SyncAI2CPush parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPush parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CPush parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPush parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SyncAI2CPush parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SyncAI2CPush parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SyncAI2CPush, Builder> implements
        com.news.chat.proto.im.Ai.SyncAI2CPushOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public long getKey() {
        return instance.getKey();
      }
      public Builder setKey(long value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }

      @Override
      public int getNum() {
        return instance.getNum();
      }
      public Builder setNum(int value) {
        copyOnWrite();
        instance.setNum(value);
        return this;
      }
      public Builder clearNum() {
        copyOnWrite();
        instance.clearNum();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SyncAI2CPush();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { 
              "timestamp_",
              "key_",
              "num_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002"
+"\u0003\u0003\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SyncAI2CPush> parser = PARSER;
          if (parser == null) {
            synchronized (SyncAI2CPush.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SyncAI2CPush>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final SyncAI2CPush DEFAULT_INSTANCE;
    static {
      SyncAI2CPush defaultInstance = new SyncAI2CPush();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SyncAI2CPush.class, defaultInstance);
    }

    private static volatile Parser<SyncAI2CPush> PARSER;

  }

  public interface SyncAI2CPushOrBuilder extends 
      MessageLiteOrBuilder {

    long getTimestamp();

    long getKey();

    int getNum();
  }
}
