/*
 * Builds a MyBatis SqlSessionFactory in code for a given DataSource, with JDBC-managed
 * transactions. It registers type aliases for the domain package, mapper interfaces from the
 * mappers package, and the type handler of each CodeEnum enum shown, then sets the mapping
 * options. Any failure is rethrown wrapped in a RuntimeException.
 */
package com.soldelor.utils.notifier.utils;

import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;
import com.soldelor.utils.notifier.typehandlers.ButtonType;
import com.soldelor.utils.notifier.typehandlers.MsgType;
import com.soldelor.utils.notifier.typehandlers.ServerType;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;

import javax.sql.DataSource;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.AutoMappingBehavior;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.apache.ibatis.type.JdbcType;

public class MyBatisUtil {
	public static SqlSessionFactory getSqlSessionFactory(DataSource dataSource) {
		try {
			TransactionFactory transactionFactory = new JdbcTransactionFactory();
			// development is only the environment id and does not change behavior here.
			Environment environment = new Environment("development", transactionFactory, dataSource);
			Configuration configuration = new Configuration(environment);
			configuration.getTypeAliasRegistry().registerAliases("com.soldelor.utils.notifier.domain");
			configuration.getMapperRegistry().addMappers("com.soldelor.utils.notifier.mappers");
			// Each handler is registered as an instance; the MappedTypes annotation on its class
			// tells the registry which enum it serves.
			configuration.getTypeHandlerRegistry().register(new BtnConstructorType.TypeHandler());
			configuration.getTypeHandlerRegistry().register(new ButtonType.TypeHandler());
			configuration.getTypeHandlerRegistry().register(new MsgType.TypeHandler());
			configuration.getTypeHandlerRegistry().register(new ServiceAppType.TypeHandler());
			configuration.getTypeHandlerRegistry().register(new ServerType.TypeHandler());
			// Maps snake_case columns to camelCase properties, so mobile_url fills mobileUrl.
			configuration.setMapUnderscoreToCamelCase(true);
			// Null parameters are bound as JdbcType.NULL instead of MyBatis's default OTHER.
			configuration.setJdbcTypeForNull(JdbcType.NULL);
			// Setters are called, and map entries are put, even for null columns. FULL
			// auto-mapping also applies to nested results.
			configuration.setCallSettersOnNulls(true);
			configuration.setAutoMappingBehavior(AutoMappingBehavior.FULL);
			SqlSessionFactory sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
			return sqlSessionFactory;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
