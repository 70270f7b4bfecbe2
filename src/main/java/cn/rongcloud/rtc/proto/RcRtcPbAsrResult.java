package cn.rongcloud.rtc.proto;

import cn.rongcloud.rtc.protobuf.AbstractMessage;
import cn.rongcloud.rtc.protobuf.AbstractMessageLite;
import cn.rongcloud.rtc.protobuf.AbstractParser;
import cn.rongcloud.rtc.protobuf.ByteString;
import cn.rongcloud.rtc.protobuf.CodedInputStream;
import cn.rongcloud.rtc.protobuf.CodedOutputStream;
import cn.rongcloud.rtc.protobuf.Descriptors;
import cn.rongcloud.rtc.protobuf.ExtensionRegistry;
import cn.rongcloud.rtc.protobuf.ExtensionRegistryLite;
import cn.rongcloud.rtc.protobuf.GeneratedMessage;
import cn.rongcloud.rtc.protobuf.InvalidProtocolBufferException;
import cn.rongcloud.rtc.protobuf.Message;
import cn.rongcloud.rtc.protobuf.MessageLite;
import cn.rongcloud.rtc.protobuf.MessageOrBuilder;
import cn.rongcloud.rtc.protobuf.Parser;
import cn.rongcloud.rtc.protobuf.RepeatedFieldBuilder;
import cn.rongcloud.rtc.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RcRtcPbAsrResult {
    private static Descriptors.Descriptor internal_static_RCRTCAsrResTextMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_RCRTCAsrResTextMsg_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_RCRTCAsrTextMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_RCRTCAsrTextMsg_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001arc_rtc_pb_asr_result.proto\"G\n\u000fRCRTCAsrTextMsg\u0012\u000b\n\u0003bms\u0018\u0001 \u0001(\r\u0012\t\n\u0001t\u0018\u0002 \u0001(\t\u0012\r\n\u0005isEnd\u0018\u0003 \u0001(\b\u0012\r\n\u0005msgId\u0018\u0004 \u0001(\t\"N\n\u0012RCRTCAsrResTextMsg\u0012\f\n\u0004type\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003uid\u0018\u0002 \u0002(\t\u0012\u001d\n\u0003asr\u0018\u0003 \u0003(\u000b2\u0010.RCRTCAsrTextMsg"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                RcRtcPbAsrResult.descriptor = root;
                RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_descriptor = (Descriptors.Descriptor) RcRtcPbAsrResult.getDescriptor().getMessageTypes().get(0);
                RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_descriptor, new String[]{"Bms", "T", "IsEnd", "MsgId"});
                RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_descriptor = (Descriptors.Descriptor) RcRtcPbAsrResult.getDescriptor().getMessageTypes().get(1);
                RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_descriptor, new String[]{"Type", "Uid", "Asr"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    private RcRtcPbAsrResult() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface RCRTCAsrTextMsgOrBuilder extends MessageOrBuilder {
        int getBms();

        boolean getIsEnd();

        String getMsgId();

        ByteString getMsgIdBytes();

        String getT();

        ByteString getTBytes();

        boolean hasBms();

        boolean hasIsEnd();

        boolean hasMsgId();

        boolean hasT();
    }

    public static final class RCRTCAsrTextMsg extends GeneratedMessage implements RCRTCAsrTextMsgOrBuilder {
        public static final int BMS_FIELD_NUMBER = 1;
        public static final int ISEND_FIELD_NUMBER = 3;
        public static final int MSGID_FIELD_NUMBER = 4;
        public static final int T_FIELD_NUMBER = 2;
        private static final RCRTCAsrTextMsg defaultInstance;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int bms_;
        private boolean isEnd_;
        private Object msgId_;
        private Object t_;
        private final UnknownFieldSet unknownFields;
        public static Parser<RCRTCAsrTextMsg> PARSER = new AbstractParser<RCRTCAsrTextMsg>() {
            @Override
            public RCRTCAsrTextMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RCRTCAsrTextMsg(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            RCRTCAsrTextMsg instance = new RCRTCAsrTextMsg(true);
            defaultInstance = instance;
            instance.initFields();
        }

        private RCRTCAsrTextMsg(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RCRTCAsrTextMsg getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RCRTCAsrTextMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(RCRTCAsrTextMsg.class, Builder.class);
        }

        @Override
        public Parser<RCRTCAsrTextMsg> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        private RCRTCAsrTextMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RCRTCAsrTextMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.bms_ = input.readUInt32();
                                continue;
                            }
                            if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.t_ = input.readBytes();
                                continue;
                            }
                            if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.isEnd_ = input.readBool();
                                continue;
                            }
                            if (tag == 34) {
                                this.bitField0_ |= 8;
                                this.msgId_ = input.readBytes();
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build_2();
            makeExtensionsImmutable();
        }

        private void initFields() {
            this.bms_ = 0;
            this.t_ = "";
            this.isEnd_ = false;
            this.msgId_ = "";
        }

        @Override
        public boolean hasBms() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getBms() {
            return this.bms_;
        }

        @Override
        public boolean hasT() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getT() {
            Object obj = this.t_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.t_ = s;
            }
            return s;
        }

        @Override
        public ByteString getTBytes() {
            Object obj = this.t_;
            if (obj instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.t_ = b;
                return b;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasIsEnd() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean getIsEnd() {
            return this.isEnd_;
        }

        @Override
        public boolean hasMsgId() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public String getMsgId() {
            Object obj = this.msgId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msgId_ = s;
            }
            return s;
        }

        @Override
        public ByteString getMsgIdBytes() {
            Object obj = this.msgId_;
            if (obj instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.msgId_ = b;
                return b;
            }
            return (ByteString) obj;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.bms_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getTBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBool(3, this.isEnd_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getMsgIdBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.bms_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getTBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBoolSize(3, this.isEnd_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getMsgIdBytes());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RCRTCAsrTextMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RCRTCAsrTextMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RCRTCAsrTextMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RCRTCAsrTextMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RCRTCAsrTextMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RCRTCAsrTextMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RCRTCAsrTextMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RCRTCAsrTextMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RCRTCAsrTextMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RCRTCAsrTextMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RCRTCAsrTextMsg prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RCRTCAsrTextMsgOrBuilder {
            private int bitField0_;
            private int bms_;
            private boolean isEnd_;
            private Object t_ = "";
            private Object msgId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(RCRTCAsrTextMsg.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            // No repeated message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public MessageLite.Builder clear() {
                return clear_2();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                this.bms_ = 0;
                this.bitField0_ &= -2;
                this.t_ = "";
                this.bitField0_ &= -3;
                this.isEnd_ = false;
                this.bitField0_ &= -5;
                this.msgId_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Message.Builder clone_2() {
                return clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrTextMsg_descriptor;
            }

            @Override
            public RCRTCAsrTextMsg getDefaultInstanceForType() {
                return RCRTCAsrTextMsg.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public RCRTCAsrTextMsg build() {
                RCRTCAsrTextMsg result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public RCRTCAsrTextMsg buildPartial() {
                RCRTCAsrTextMsg result = new RCRTCAsrTextMsg(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.bms_ = this.bms_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.t_ = this.t_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.isEnd_ = this.isEnd_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.msgId_ = this.msgId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RCRTCAsrTextMsg) {
                    return mergeFrom((RCRTCAsrTextMsg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RCRTCAsrTextMsg other) {
                if (other == RCRTCAsrTextMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBms()) {
                    setBms(other.getBms());
                }
                if (other.hasT()) {
                    this.bitField0_ |= 2;
                    this.t_ = other.t_;
                    onChanged();
                }
                if (other.hasIsEnd()) {
                    setIsEnd(other.getIsEnd());
                }
                if (other.hasMsgId()) {
                    this.bitField0_ |= 8;
                    this.msgId_ = other.msgId_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RCRTCAsrTextMsg parsedMessage = null;
                RCRTCAsrTextMsg unfinished = null;
                try {
                    try {
                        parsedMessage = RCRTCAsrTextMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (RCRTCAsrTextMsg) e.getUnfinishedMessage();
                        throw e;
                    }
                } finally {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_5(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public boolean hasBms() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getBms() {
                return this.bms_;
            }

            public Builder setBms(int value) {
                this.bitField0_ |= 1;
                this.bms_ = value;
                onChanged();
                return this;
            }

            public Builder clearBms() {
                this.bitField0_ &= -2;
                this.bms_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasT() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getT() {
                Object ref = this.t_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.t_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getTBytes() {
                Object ref = this.t_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.t_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setT(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.t_ = value;
                onChanged();
                return this;
            }

            public Builder clearT() {
                this.bitField0_ &= -3;
                this.t_ = RCRTCAsrTextMsg.getDefaultInstance().getT();
                onChanged();
                return this;
            }

            public Builder setTBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.t_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasIsEnd() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean getIsEnd() {
                return this.isEnd_;
            }

            public Builder setIsEnd(boolean value) {
                this.bitField0_ |= 4;
                this.isEnd_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsEnd() {
                this.bitField0_ &= -5;
                this.isEnd_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMsgId() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getMsgId() {
                Object ref = this.msgId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.msgId_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getMsgIdBytes() {
                Object ref = this.msgId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.msgId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setMsgId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.msgId_ = value;
                onChanged();
                return this;
            }

            public Builder clearMsgId() {
                this.bitField0_ &= -9;
                this.msgId_ = RCRTCAsrTextMsg.getDefaultInstance().getMsgId();
                onChanged();
                return this;
            }

            public Builder setMsgIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.msgId_ = value;
                onChanged();
                return this;
            }
        }
    }

    public interface RCRTCAsrResTextMsgOrBuilder extends MessageOrBuilder {
        RCRTCAsrTextMsg getAsr(int index);

        int getAsrCount();

        List<RCRTCAsrTextMsg> getAsrList();

        RCRTCAsrTextMsgOrBuilder getAsrOrBuilder(int index);

        List<? extends RCRTCAsrTextMsgOrBuilder> getAsrOrBuilderList();

        int getType();

        String getUid();

        ByteString getUidBytes();

        boolean hasType();

        boolean hasUid();
    }

    public static final class RCRTCAsrResTextMsg extends GeneratedMessage implements RCRTCAsrResTextMsgOrBuilder {
        public static final int ASR_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int UID_FIELD_NUMBER = 2;
        private static final RCRTCAsrResTextMsg defaultInstance;
        private static final long serialVersionUID = 0;
        private List<RCRTCAsrTextMsg> asr_;
        private int bitField0_;
        private Object uid_;
        private int type_;
        private final UnknownFieldSet unknownFields;
        public static Parser<RCRTCAsrResTextMsg> PARSER = new AbstractParser<RCRTCAsrResTextMsg>() {
            @Override
            public RCRTCAsrResTextMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RCRTCAsrResTextMsg(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            RCRTCAsrResTextMsg instance = new RCRTCAsrResTextMsg(true);
            defaultInstance = instance;
            instance.initFields();
        }

        private RCRTCAsrResTextMsg(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RCRTCAsrResTextMsg getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RCRTCAsrResTextMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public MessageLite.Builder toBuilder_2() {
            return toBuilder();
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public MessageLite.Builder newBuilderForType_2() {
            return newBuilderForType();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(RCRTCAsrResTextMsg.class, Builder.class);
        }

        @Override
        public Parser<RCRTCAsrResTextMsg> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!hasUid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        private RCRTCAsrResTextMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RCRTCAsrResTextMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.type_ = input.readInt32();
                                continue;
                            }
                            if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.uid_ = input.readBytes();
                                continue;
                            }
                            if (tag == 26) {
                                if ((mutable_bitField0_ & 4) != 4) {
                                    this.asr_ = new ArrayList<>();
                                    mutable_bitField0_ |= 4;
                                }
                                this.asr_.add(input.readMessage(RCRTCAsrTextMsg.PARSER, extensionRegistry));
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 4) == 4) {
                        this.asr_ = Collections.unmodifiableList(this.asr_);
                    }
                    this.unknownFields = unknownFields.build_2();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.asr_ = Collections.unmodifiableList(this.asr_);
            }
            this.unknownFields = unknownFields.build_2();
            makeExtensionsImmutable();
        }

        private void initFields() {
            this.type_ = 0;
            this.uid_ = "";
            this.asr_ = Collections.emptyList();
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public boolean hasUid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getUid() {
            Object obj = this.uid_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.uid_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUidBytes() {
            Object obj = this.uid_;
            if (obj instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.uid_ = b;
                return b;
            }
            return (ByteString) obj;
        }

        @Override
        public List<RCRTCAsrTextMsg> getAsrList() {
            return this.asr_;
        }

        @Override
        public List<? extends RCRTCAsrTextMsgOrBuilder> getAsrOrBuilderList() {
            return this.asr_;
        }

        @Override
        public int getAsrCount() {
            return this.asr_.size();
        }

        @Override
        public RCRTCAsrTextMsg getAsr(int index) {
            return this.asr_.get(index);
        }

        @Override
        public RCRTCAsrTextMsgOrBuilder getAsrOrBuilder(int index) {
            return this.asr_.get(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUidBytes());
            }
            for (int i = 0; i < this.asr_.size(); i++) {
                output.writeMessage(3, this.asr_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getUidBytes());
            }
            for (int i = 0; i < this.asr_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.asr_.get(i));
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RCRTCAsrResTextMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RCRTCAsrResTextMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RCRTCAsrResTextMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RCRTCAsrResTextMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RCRTCAsrResTextMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RCRTCAsrResTextMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RCRTCAsrResTextMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RCRTCAsrResTextMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RCRTCAsrResTextMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RCRTCAsrResTextMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RCRTCAsrResTextMsg prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RCRTCAsrResTextMsgOrBuilder {
            private RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> asrBuilder_;
            private List<RCRTCAsrTextMsg> asr_ = Collections.emptyList();
            private int bitField0_;
            private int type_;
            private Object uid_;

            public static final Descriptors.Descriptor getDescriptor() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(RCRTCAsrResTextMsg.class, Builder.class);
            }

            private Builder() {
                this.uid_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.uid_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAsrFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public MessageLite.Builder clear() {
                return clear_2();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                this.type_ = 0;
                this.bitField0_ &= -2;
                this.uid_ = "";
                this.bitField0_ &= -3;
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.asr_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Message.Builder clone_2() {
                return clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RcRtcPbAsrResult.internal_static_RCRTCAsrResTextMsg_descriptor;
            }

            @Override
            public RCRTCAsrResTextMsg getDefaultInstanceForType() {
                return RCRTCAsrResTextMsg.getDefaultInstance();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public RCRTCAsrResTextMsg build() {
                RCRTCAsrResTextMsg result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite build_2() {
                return build();
            }

            @Override
            public RCRTCAsrResTextMsg buildPartial() {
                RCRTCAsrResTextMsg result = new RCRTCAsrResTextMsg(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.uid_ = this.uid_;
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.asr_ = Collections.unmodifiableList(this.asr_);
                        this.bitField0_ &= -5;
                    }
                    result.asr_ = this.asr_;
                } else {
                    result.asr_ = repeatedFieldBuilder.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public MessageLite buildPartial_2() {
                return buildPartial();
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RCRTCAsrResTextMsg) {
                    return mergeFrom((RCRTCAsrResTextMsg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RCRTCAsrResTextMsg other) {
                if (other == RCRTCAsrResTextMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasUid()) {
                    this.bitField0_ |= 2;
                    this.uid_ = other.uid_;
                    onChanged();
                }
                if (this.asrBuilder_ == null) {
                    if (!other.asr_.isEmpty()) {
                        if (this.asr_.isEmpty()) {
                            this.asr_ = other.asr_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureAsrIsMutable();
                            this.asr_.addAll(other.asr_);
                        }
                        onChanged();
                    }
                } else if (!other.asr_.isEmpty()) {
                    if (this.asrBuilder_.isEmpty()) {
                        this.asrBuilder_.dispose();
                        this.asrBuilder_ = null;
                        this.asr_ = other.asr_;
                        this.bitField0_ &= -5;
                        this.asrBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getAsrFieldBuilder() : null;
                    } else {
                        this.asrBuilder_.addAllMessages(other.asr_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasUid();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RCRTCAsrResTextMsg parsedMessage = null;
                RCRTCAsrResTextMsg unfinished = null;
                try {
                    try {
                        parsedMessage = RCRTCAsrResTextMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (RCRTCAsrResTextMsg) e.getUnfinishedMessage();
                        throw e;
                    }
                } finally {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public Message.Builder mergeFrom_5(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getUid() {
                Object ref = this.uid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.uid_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getUidBytes() {
                Object ref = this.uid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.uid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.uid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUid() {
                this.bitField0_ &= -3;
                this.uid_ = RCRTCAsrResTextMsg.getDefaultInstance().getUid();
                onChanged();
                return this;
            }

            public Builder setUidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.uid_ = value;
                onChanged();
                return this;
            }

            private void ensureAsrIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.asr_ = new ArrayList<>(this.asr_);
                    this.bitField0_ |= 4;
                }
            }

            @Override
            public List<RCRTCAsrTextMsg> getAsrList() {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.asr_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            @Override
            public int getAsrCount() {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.asr_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            @Override
            public RCRTCAsrTextMsg getAsr(int index) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.asr_.get(index);
                }
                return repeatedFieldBuilder.getMessage(index);
            }

            public Builder setAsr(int index, RCRTCAsrTextMsg value) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAsrIsMutable();
                    this.asr_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setAsr(int index, RCRTCAsrTextMsg.Builder builderForValue) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureAsrIsMutable();
                    this.asr_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAsr(RCRTCAsrTextMsg value) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAsrIsMutable();
                    this.asr_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addAsr(int index, RCRTCAsrTextMsg value) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAsrIsMutable();
                    this.asr_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addAsr(RCRTCAsrTextMsg.Builder builderForValue) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureAsrIsMutable();
                    this.asr_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAsr(int index, RCRTCAsrTextMsg.Builder builderForValue) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureAsrIsMutable();
                    this.asr_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllAsr(Iterable<? extends RCRTCAsrTextMsg> values) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureAsrIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.asr_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAsr() {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.asr_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeAsr(int index) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureAsrIsMutable();
                    this.asr_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(index);
                }
                return this;
            }

            public RCRTCAsrTextMsg.Builder getAsrBuilder(int index) {
                return getAsrFieldBuilder().getBuilder(index);
            }

            @Override
            public RCRTCAsrTextMsgOrBuilder getAsrOrBuilder(int index) {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.asr_.get(index);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends RCRTCAsrTextMsgOrBuilder> getAsrOrBuilderList() {
                RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> repeatedFieldBuilder = this.asrBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.asr_);
            }

            public RCRTCAsrTextMsg.Builder addAsrBuilder() {
                return getAsrFieldBuilder().addBuilder(RCRTCAsrTextMsg.getDefaultInstance());
            }

            public RCRTCAsrTextMsg.Builder addAsrBuilder(int index) {
                return getAsrFieldBuilder().addBuilder(index, RCRTCAsrTextMsg.getDefaultInstance());
            }

            public List<RCRTCAsrTextMsg.Builder> getAsrBuilderList() {
                return getAsrFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<RCRTCAsrTextMsg, RCRTCAsrTextMsg.Builder, RCRTCAsrTextMsgOrBuilder> getAsrFieldBuilder() {
                if (this.asrBuilder_ == null) {
                    this.asrBuilder_ = new RepeatedFieldBuilder<>(this.asr_, (this.bitField0_ & 4) == 4, getParentForChildren(), isClean());
                    this.asr_ = null;
                }
                return this.asrBuilder_;
            }
        }
    }
}
